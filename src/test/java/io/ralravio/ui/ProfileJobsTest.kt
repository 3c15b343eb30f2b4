/*
 * Robolectric tests that drive the app's profile screens against a StubServer, signed in as alice,
 * and check both what the screens show and what the server's state holds. Each test starts the app
 * through AppHost, signs in, opens a screen from the drawer, types and clicks through AppHost
 * helpers, and waits with settleUntil until the server or screen reaches the expected state. The
 * alice getter looks her record up again on each read, so every assertion sees the server's
 * current values. setUp points the app at the freshly started server, and tearDown ends the app
 * process before shutting the server down.
 */
package io.ralravio.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.host.AppHost
import io.ralravio.ui.advancedoptions.AdvancedOptionsMvpFragment
import io.ralravio.ui.advancedoptions.editserveraddress.EditServerAddressMvpFragment
import io.ralravio.ui.bookmarks.BookmarksMvpFragment
import io.ralravio.ui.profile.TwoStepDisableMvpFragment
import io.ralravio.ui.profile.changepassword.PasswordConfirmationDialog
import io.ralravio.ui.profile.display.DisplaySettingsMvpFragment
import io.ralravio.ui.profile.language.ChangeLanguageMvpFragment
import io.ralravio.ui.profile.notificationsandsound.NotificationsAndSoundMvpFragment
import io.ralravio.ui.profile.settings.ProfileSettingsMvpFragment
import io.ralravio.ui.profile.statuses.StatusesMvpFragment
import io.ralravio.ui.profile.twoStepEnable.Step3AddAuthMvpFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubserver.Codec
import stubserver.Presence
import stubserver.StubServer

/** J42 profile drawer, J43 account, J44 two-step, J45 statuses: from the app's start, signed in as alice. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * A new stub server per test instance, so seeded presences, passwords and codes never carry
     * over between tests.
     */
    private val server = StubServer()
    /**
     * The double bang fails the test at once if the server's seed has no user with this email.
     */
    private val alice get() = server.state.userByEmail("alice@example.test")!!
    /**
     * Set only by signIn; comeBack reads it, so calling comeBack before signIn throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var app: ActivityController<Activity>

    @Before
    fun setUp() = AppHost.pointAppAt(server.start())

    @After
    fun tearDown() {
        AppHost.endProcess()
        server.shutdown()
    }

    @Test
    fun drawerShowsTheProfileAndEachItemOpensItsScreen() {
        // Seeded before sign-in, so the status text is already on the server when the drawer first
        // loads the profile.
        server.state.presences[1] = Presence("offline", Codec.now()).apply { extra = "At the desk" }
        val a = signIn()
        // Must follow signIn, which is what assigns the controller passed here.
        AppHost.comeBack(app, server)
        AppHost.openDrawer(a)
        // Expected texts go through the app's own unescaping, so they compare equal to what the
        // screen renders.
        assertTrue(AppHost.settleUntil(5000) { shown(a, "@alice") && shown(a, TextUtils.unescapeText("At the desk")!!) })
        assertTrue(shown(a, TextUtils.unescapeText("Alice Anders")!!))
        // Each drawer title is paired with the exact fragment class it must open, and every pair
        // is checked from a freshly opened drawer.
        listOf(
            R.string.profile_account to ProfileSettingsMvpFragment::class.java,
            R.string.profile_statuses to StatusesMvpFragment::class.java,
            R.string.profile_bookmarks to BookmarksMvpFragment::class.java,
            R.string.profile_notifications_and_sound to NotificationsAndSoundMvpFragment::class.java,
            R.string.profile_language to ChangeLanguageMvpFragment::class.java,
            R.string.profile_extended to AdvancedOptionsMvpFragment::class.java,
            R.string.profile_theme to DisplaySettingsMvpFragment::class.java,
            R.string.profile_envirenment to EditServerAddressMvpFragment::class.java,
        ).forEach { (title, screen) ->
            AppHost.openDrawer(a)
            AppHost.drawerMenu(a, title)
            // Comparing javaClass requires this exact class, so a subclass or wrapper fragment
            // fails the check.
            assertEquals(screen, AppHost.screen(a)?.javaClass)
            // Back plus a short settle returns to the previous screen before the next drawer item
            // is tried.
            a.onBackPressed()
            AppHost.settle(300)
        }
    }

    @Test
    fun accountChangesNameAndUniqueNameWithItsChecks() {
        val a = account()
        AppHost.click(a, R.id.changeUsernameLayout)
        AppHost.type(a, R.id.change_username_edit_text, "Alice Smith")
        AppHost.click(a, R.id.appBarRightIcon)
        // The name check waits on the server's record, not the screen, so it passes only once the
        // change has been saved.
        assertTrue(AppHost.settleUntil(5000) { alice.name == "Alice Smith" })

        AppHost.click(a, R.id.changeUniquenameLayout)
        // A lambda, so each call finds the current error view again; it yields null while no
        // errorOutput view exists.
        val error = { AppHost.view<TextView>(a, R.id.errorOutput)?.text?.toString() }
        AppHost.type(a, R.id.change_uniquename_edit_text, "a")
        AppHost.click(a, R.id.appBarRightIcon)
        // No settle comes before this check, so the length error must be set synchronously on the
        // click, without a server call.
        assertEquals(a.getString(R.string.change_uniquename_min_length_error), error())
        AppHost.type(a, R.id.change_uniquename_edit_text, "_alice")
        AppHost.click(a, R.id.appBarRightIcon)
        // "_alice" meets the length rule but fails the character rules, which are also checked
        // locally.
        assertEquals(a.getString(R.string.change_uniquename_rules_error), error())
        AppHost.type(a, R.id.change_uniquename_edit_text, "bob")
        AppHost.click(a, R.id.appBarRightIcon)
        // "bob" passes both local checks and is refused only by the server, so this check waits
        // for the round trip.
        assertTrue(AppHost.settleUntil(5000) { error() == a.getString(R.string.change_uniquename_already_taken) })
        // The refusal leaves the unique name unchanged.
        assertEquals("alice", alice.uniqueName)
        AppHost.type(a, R.id.change_uniquename_edit_text, "alice_a")
        AppHost.click(a, R.id.appBarRightIcon)
        assertTrue(AppHost.settleUntil(5000) { alice.uniqueName == "alice_a" })
    }

    @Test
    fun phoneNumberIsConfirmedByTheTextedCode() {
        val a = account()
        AppHost.click(a, R.id.phoneNumber)
        // The phone field is clicked first and then typed into, under the same id.
        AppHost.type(a, R.id.phoneNumber, "5550000099")
        AppHost.click(a, R.id.submit)
        assertTrue(AppHost.settleUntil(5000) { AppHost.view<View>(a, R.id.sms_code) != null })
        // The server holds the number as pending until it is confirmed; it is matched with
        // endsWith because the stored form may carry a prefix beyond the typed digits.
        val phone = alice.pendingPhone!!
        assertTrue(phone.endsWith("5550000099"))
        // lastCode reads the code the server sent for this number, and wrong turns it into a
        // different six-digit code.
        AppHost.type(a, R.id.sms_code, wrong(server.lastCode(phone, "phone")!!))
        AppHost.click(a, R.id.submit)
        AppHost.settle(1000)
        // A wrong code keeps the previous confirmed number and shows the "Wrong code" toast.
        assertEquals("+15550000001", alice.phone)
        assertEquals("Wrong code", AppHost.toast())
        AppHost.type(a, R.id.sms_code, server.lastCode(phone, "phone")!!)
        AppHost.click(a, R.id.submit)
        assertTrue(AppHost.settleUntil(5000) { alice.phone == phone })
    }

    @Test
    fun passwordIsChangedWithTheCurrentOneAndSetWhenThereIsNone() {
        val a = account()
        AppHost.click(a, R.id.changePasswordLayout)
        AppHost.type(a, R.id.currentPasswordInput, "wrong-pass")
        AppHost.type(a, R.id.newPasswordInput, "alice-pass-2")
        AppHost.type(a, R.id.confirmationPasswordInput, "alice-pass-2")
        AppHost.click(a, R.id.submitButton)
        AppHost.settle(1000)
        // A wrong current password leaves the stored password unchanged, even though the new one
        // and its confirmation match.
        assertEquals("alice-pass-1", alice.password)
        // Only the current password is retyped; the new and confirmation fields still hold the
        // values typed above.
        AppHost.type(a, R.id.currentPasswordInput, "alice-pass-1")
        AppHost.click(a, R.id.submitButton)
        assertTrue(AppHost.settleUntil(5000) { alice.password == "alice-pass-2" })
        // The confirmation shows; its button closes it, and with it the screen.
        assertTrue(AppHost.settleUntil(5000) { AppHost.fragments(a).any { it is PasswordConfirmationDialog && it.dialog?.isShowing == true } })
        AppHost.tap(a, a.getString(R.string.change_password_go_back))
        // The dialog's button must both dismiss the dialog and return to the profile settings
        // screen.
        assertTrue(AppHost.settleUntil(5000) { AppHost.screen(a) is ProfileSettingsMvpFragment && AppHost.fragments(a).none { it is PasswordConfirmationDialog } })
    }

    @Test
    fun firstPasswordIsSetForAnAccountWithoutOne() {
        val a = signIn()
        // Cleared after sign-in but before the account screen loads, so that screen sees an
        // account with no password and offers to set one.
        alice.password = null // as an account signed up with Google has none
        AppHost.openDrawer(a)
        AppHost.drawerMenu(a, R.string.profile_account)
        assertTrue(AppHost.settleUntil(5000) { AppHost.view<View>(a, R.id.setYourPasswordLayout) != null })
        AppHost.click(a, R.id.setYourPasswordLayout)
        AppHost.type(a, R.id.newPasswordInput, "short")
        AppHost.type(a, R.id.confirmationPasswordInput, "short")
        // "short" is refused, and the password stays null.
        AppHost.click(a, R.id.submitButton)
        AppHost.settle(1000)
        assertNull(alice.password)
        AppHost.type(a, R.id.newPasswordInput, "first-pass")
        AppHost.type(a, R.id.confirmationPasswordInput, "first-pass")
        AppHost.click(a, R.id.submitButton)
        assertTrue(AppHost.settleUntil(5000) { alice.password == "first-pass" })
    }

    @Test
    fun twoStepIsEnabledWithTheShownSecretAndDisabledByItsCode() {
        val a = account()
        AppHost.click(a, R.id.enable2StepLayout)
        // Both conditions are needed: the screen showing the secret, and the server having stored
        // it as pending.
        assertTrue(AppHost.settleUntil(5000) { AppHost.screen(a) is Step3AddAuthMvpFragment && alice.pendingTotp != null })
        val secret = AppHost.view<TextView>(a, R.id.secret)!!.text.toString()
        // The secret shown on screen must be the same one the server holds as pending.
        assertEquals(alice.pendingTotp, secret)
        // Codec.totp derives the current code from the secret, and wrong shifts it, so this code
        // is refused.
        AppHost.type(a, R.id.codeEditText, wrong(Codec.totp(secret)))
        AppHost.click(a, R.id.enable)
        AppHost.settle(1000)
        // A refused code keeps two-step off; the pending secret is not promoted.
        assertNull(alice.totpSecret)
        AppHost.type(a, R.id.codeEditText, Codec.totp(secret))
        AppHost.click(a, R.id.enable)
        assertTrue(AppHost.settleUntil(5000) { alice.totpSecret == secret })

        // The app starts over in the auth flow, which finds the session signed in and opens the chat list.
        assertTrue(AppHost.settleUntil(8000) { AppHost.view<View>(a, R.id.avatarImage) != null })
        AppHost.openDrawer(a)
        AppHost.drawerMenu(a, R.string.profile_account)
        assertTrue(AppHost.settleUntil(5000) { AppHost.view<View>(a, R.id.disable2StepLayout) != null })
        AppHost.click(a, R.id.disable2StepLayout)
        // Checked with no settle, so opening the disable screen must happen synchronously on the
        // click.
        assertTrue(AppHost.screen(a) is TwoStepDisableMvpFragment)
        // Disabling takes a current code derived from the same secret that was enabled.
        AppHost.type(a, R.id.codeEditText, Codec.totp(secret))
        AppHost.click(a, R.id.submit)
        assertTrue(AppHost.settleUntil(5000) { alice.totpSecret == null })
    }

    @Test
    fun commonStatusIsSetShownAndClearedAndATeamStatusIsSet() {
        val a = signIn()
        AppHost.comeBack(app, server)
        AppHost.openDrawer(a)
        AppHost.drawerMenu(a, R.string.profile_statuses)
        AppHost.click(a, R.id.statusDesc)
        AppHost.type(a, R.id.statusInput, "Out until Monday")
        AppHost.click(a, R.id.appBarRightIcon)
        // The status is stored as the extra text of the presence under key 1.
        assertTrue(AppHost.settleUntil(5000) { server.state.presences[1]?.extra == "Out until Monday" })
        // The status comes back through the presence and shows on the statuses screen (through the app's unescaping).
        assertTrue(AppHost.settleUntil(5000) { AppHost.screen(a) is StatusesMvpFragment && shown(a, TextUtils.unescapeText("Out until Monday")!!) })
        AppHost.click(a, R.id.statusDesc)
        // The clear button is waited for, since it appears only once the status editor shows the
        // current status.
        assertTrue(AppHost.settleUntil(5000) { AppHost.view<View>(a, R.id.clear) != null })
        AppHost.click(a, R.id.clear)
        // Clearing sets the presence's extra back to null on the server.
        assertTrue(AppHost.settleUntil(5000) { server.state.presences[1]?.extra == null })

        // A status of one organisation of alice's.
        AppHost.tapTitledRow(a, R.id.organizations, "Acme")
        AppHost.type(a, R.id.statusInput, "On call")
        AppHost.click(a, R.id.appBarRightIcon)
        // The organisation status is matched on organisation 1, user 1 and its text, among all
        // stored statuses.
        assertTrue(AppHost.settleUntil(5000) { server.state.orgStatuses.values.any { it.orgId == 1 && it.userId == 1 && it.status == "On call" } })
    }

    /**
     * Launches the app, stores its controller in app, and signs in as alice; it returns only once
     * the avatar shows, within 8 seconds.
     */
    private fun signIn(): Activity {
        app = AppHost.launch()
        // A short settle lets the launched screen finish starting before the sign-in steps run.
        val a = app.get().also { AppHost.settle(500) }
        AppHost.signIn(a)
        assertTrue(AppHost.settleUntil(8000) { AppHost.view<View>(a, R.id.avatarImage) != null })
        return a
    }

    /** Signed in, the drawer's Account item: the profile settings with the profile loaded. */
    private fun account(): Activity = signIn().also { a ->
        AppHost.openDrawer(a)
        AppHost.drawerMenu(a, R.string.profile_account)
        // Waits for alice's email on screen, which shows the profile has loaded from the server.
        assertTrue(AppHost.settleUntil(5000) { shown(a, "alice@example.test") })
    }

    private fun shown(a: Activity, text: String) = AppHost.texts(a).contains(text)

    /**
     * Returns a six-digit code that is always different from the given one: the value plus one,
     * wrapped and zero-padded. For example, "123456" becomes "123457", and "999999" becomes
     * 1000000 % 1000000 = 0, which is "000000".
     */
    private fun wrong(code: String) = ((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0')
}
