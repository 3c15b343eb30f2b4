/*
 * Drives the app's sign-in flows end to end under Robolectric against a StubServer started fresh
 * for each test. Each test launches the app with AppHost.start, then types and clicks through the
 * screens by view id. It then checks two things: what the user sees (toasts, dialog messages,
 * field errors, which view is shown) and what the server's state now holds. Codes a real user
 * would receive by mail, SMS or an authenticator are read back from the server (lastCode, totp).
 * setUp starts the server before pointing the app at its address; tearDown ends the app process
 * and then shuts the server down.
 */
package io.ralravio.ui

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import io.ralravio.R
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.host.AppHost
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** J4-J9: Google sign-in, registration, password recovery, two-step, captcha, log out (J10: InactiveProfileJobTest). */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    private val server = StubServer()
    /**
     * Kept past setUp because the log-out test builds a request URL from it to look up cookies.
     */
    private lateinit var url: String

    @Before
    fun setUp() {
        url = server.start()
        AppHost.pointAppAt(url)
    }

    @After
    fun tearDown() {
        AppHost.endProcess()
        server.shutdown()
    }

    /**
     * The caller must already be on the login form, so the tests tap signIn first. The 800 ms
     * settle lets the server's answer be handled before the caller asserts anything.
     */
    private fun login(activity: Activity, email: String, password: String) {
        AppHost.type(activity, R.id.emailEditText, email)
        AppHost.type(activity, R.id.passEditText, password)
        AppHost.click(activity, R.id.login)
        AppHost.settle(800)
    }

    @Test
    fun googleSignInSendsTheAccountTokenAndOpensTheChats() {
        // The device's Google account and its token, as the account store holds them.
        val account = Account("alice@example.test", "com.google")
        // Goes through Robolectric's shadow because a test process has no Google authenticator to
        // add an account with.
        shadowOf(AccountManager.get(AppHost.context)).addAccount(account)
        AccountManager.get(AppHost.context).setAuthToken(account, "oauth2:profile email", "google-token-alice")
        val activity = AppHost.start()
        // The Google sign-in screen is left without an account, then answers with the chosen one.
        AppHost.click(activity, R.id.signInGoogleButton)
        // Answers the sign-in screen's request with RESULT_CANCELED and no data, which the app
        // reports as the Google sign-in error dialog.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        AppHost.settle(300)
        assertEquals(activity.getString(R.string.auth_fragment_google_signin_error), dialogMessage())
        // The error dialog is dismissed before the next attempt.
        ShadowDialog.getLatestDialog().dismiss()
        // A token the server does not accept: the screen says so.
        AccountManager.get(AppHost.context).setAuthToken(account, "oauth2:profile email", "google-token-unknown")
        AppHost.click(activity, R.id.signInGoogleButton)
        // The same result intent serves both later attempts. The token the app sends comes from
        // the account store as set at that moment ("google-token-unknown" first, then
        // "google-token-alice"), not from the intent.
        val data = Intent().putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(account))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, data)
        AppHost.settle(800)
        assertEquals("Google token not accepted", AppHost.toast())
        AccountManager.get(AppHost.context).setAuthToken(account, "oauth2:profile email", "google-token-alice")
        AppHost.click(activity, R.id.signInGoogleButton)
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, data)
        assertTrue(AppHost.chatsShown(activity))
    }

    @Test
    fun registrationMakesAnInactiveUserAndRefusesAUsedEmail() {
        // After sign-in the app asks for its main screen (auth/init) and the profile (user/me) at once, and
        // the answer that comes last decides what shows: here the profile's, which opens the inactive screen.
        server.state.delays["user/me"] = 1500
        val activity = AppHost.start()
        AppHost.click(activity, R.id.signUp)
        AppHost.type(activity, R.id.nameEditText, "Frank Fox")
        AppHost.type(activity, R.id.emailEditText, "alice@example.test")
        AppHost.click(activity, R.id.enterBtn)
        AppHost.settle(800)
        // alice's address is already taken, so the server refuses it. Only the email field is
        // retyped below; the name keeps its value.
        assertEquals(activity.getString(R.string.login_fragment_email_used), AppHost.toast())
        AppHost.type(activity, R.id.emailEditText, "frank@example.test")
        AppHost.click(activity, R.id.enterBtn)
        // The longer 8000 ms wait covers the 1500 ms delay put on user/me.
        assertTrue(AppHost.shown(activity, R.id.resend, 8000))
        assertEquals(false, server.state.userByEmail("frank@example.test")?.active)
        // Registering also recorded an activation code for the new address on the server.
        assertNotNull(server.lastCode("frank@example.test", "activation"))
    }

    @Test
    fun passwordRecoveryInThreeStepsSetsTheNewPassword() {
        val activity = AppHost.start()
        AppHost.click(activity, R.id.signIn)
        AppHost.click(activity, R.id.forgotPasswordBtn)
        AppHost.type(activity, R.id.email, "alice@example.test")
        AppHost.click(activity, R.id.next)
        assertTrue(AppHost.shown(activity, R.id.recoveryCode))
        // A wrong code is reported as an error on the code field itself, not as a toast as on the
        // two-step screen.
        AppHost.type(activity, R.id.recoveryCode, "000000x")
        AppHost.click(activity, R.id.next)
        AppHost.settle(800)
        assertEquals(activity.getString(R.string.invalid_code), AppHost.view<EditText>(activity, R.id.recoveryCode)!!.error?.toString())
        // The code the server last issued to alice for password recovery, as a user would get it
        // by mail.
        AppHost.type(activity, R.id.recoveryCode, server.lastCode("alice@example.test", "password recovery")!!)
        AppHost.click(activity, R.id.next)
        assertTrue(AppHost.shown(activity, R.id.repeatPassword))
        AppHost.type(activity, R.id.password, "alice-new-7")
        AppHost.type(activity, R.id.repeatPassword, "alice-new-7")
        AppHost.click(activity, R.id.next)
        // Setting the new password leads back to the start screen rather than signing in. The
        // server has stored the new password as typed.
        assertTrue(AppHost.shown(activity, R.id.signIn))
        assertEquals("alice-new-7", server.state.userByEmail("alice@example.test")!!.password)
    }

    @Test
    fun twoStepCodeCompletesTheSignIn() {
        val activity = AppHost.start()
        AppHost.click(activity, R.id.signIn)
        login(activity, "bob@example.test", "bob-pass-2")
        // bob has two-step on, so a right password leads to the code screen, recognised by its
        // dropTwoStep button.
        assertTrue(AppHost.shown(activity, R.id.dropTwoStep))
        AppHost.type(activity, R.id.codeEditText, "000000")
        AppHost.click(activity, R.id.submit)
        AppHost.settle(800)
        assertEquals(activity.getString(R.string.invalid_code), AppHost.toast())
        // The current authenticator code, which the server derives from bob's stored secret.
        AppHost.type(activity, R.id.codeEditText, server.totp("bob@example.test")!!)
        AppHost.click(activity, R.id.submit)
        assertTrue(AppHost.chatsShown(activity))
    }

    @Test
    fun twoStepIsDroppedByTheSmsCode() {
        val activity = AppHost.start()
        AppHost.click(activity, R.id.signIn)
        login(activity, "bob@example.test", "bob-pass-2")
        assertTrue(AppHost.shown(activity, R.id.dropTwoStep))
        AppHost.click(activity, R.id.dropTwoStep)
        // Dropping two-step asks for a code sent by SMS; the server records it under bob's phone
        // number, as looked up below.
        assertTrue(AppHost.shown(activity, R.id.smsCodeEditText))
        AppHost.type(activity, R.id.smsCodeEditText, "1")
        AppHost.click(activity, R.id.submit)
        AppHost.settle(800)
        assertEquals(activity.getString(R.string.two_step_fragment_disable_via_sms_alert_error), dialogMessage())
        AppHost.type(activity, R.id.smsCodeEditText, server.lastCode("+15550000002", "two-step drop")!!)
        AppHost.click(activity, R.id.submit)
        assertTrue(AppHost.shown(activity, R.id.signIn))
        // A good SMS code clears bob's secret on the server and returns the app to the start
        // screen instead of the chats.
        assertEquals(null, server.state.userByEmail("bob@example.test")!!.totpSecret)
    }

    @Test
    fun captchaAfterWrongPasswordsIsSolvedAndSignInGoesOn() {
        val activity = AppHost.start()
        AppHost.click(activity, R.id.signIn)
        // Four wrong passwords in a row bring up the captcha image; each attempt settles 800 ms.
        repeat(4) { login(activity, "alice@example.test", "wrong") }
        assertTrue(AppHost.shown(activity, R.id.imageCode))
        AppHost.type(activity, R.id.codeEditText, "nope")
        AppHost.click(activity, R.id.submit)
        AppHost.settle(800)
        assertEquals("Incorrect captcha code", AppHost.toast())
        // The real captcha code is sent in lower case, so this step passes only if the check
        // ignores case.
        AppHost.type(activity, R.id.codeEditText, server.lastCode("alice@example.test", "captcha")!!.lowercase())
        AppHost.click(activity, R.id.submit)
        // A solved captcha returns to the login form, where the right password then signs in.
        assertTrue(AppHost.shown(activity, R.id.login))
        login(activity, "alice@example.test", "alice-pass-1")
        assertTrue(AppHost.chatsShown(activity))
    }

    @Test
    fun logOutFromTheDrawerClearsTheSessionAndShowsTheAuthScreen() {
        val activity = AppHost.start()
        AppHost.click(activity, R.id.signIn)
        login(activity, "alice@example.test", "alice-pass-1")
        assertTrue(AppHost.chatsShown(activity))
        AppHost.click(activity, R.id.avatarImage)
        // The drawer's logout item appears asynchronously. The settleUntil result is not asserted,
        // so if the item never shows, findViewById gives null and the next line throws.
        AppHost.settleUntil(3000) { AppHost.view<View>(activity, R.id.logout) != null }
        activity.findViewById<View>(R.id.logout).performClick()
        // The cast fails if the latest dialog is not an appcompat AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHost.shown(activity, R.id.signIn, 8000))
        // The user holder is reset to 0.
        assertEquals(0, AppHost.app<CurrentUserHolder>().userId)
        val cookies = AppHost.app<PersistentCookieJar>()
        // url ends with a slash, so this is the API's auth/init address. The persistent cookie jar
        // must hold nothing for it after logging out.
        assertTrue(cookies.loadForRequest("${url}api/auth/init".toHttpUrl()).isEmpty())
        // alice is user 1 on the server; none of her sessions may remain there.
        assertTrue(server.state.sessions.values.none { it.userId == 1 })
    }

    /**
     * Gives null when the latest dialog is not an AlertDialog or has no message view.
     */
    private fun dialogMessage(): String? =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
