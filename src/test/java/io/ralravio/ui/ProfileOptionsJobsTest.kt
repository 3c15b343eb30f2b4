/*
 * Robolectric tests for the profile's notification, display, language, theme, advanced and
 * delete-profile options, run against a StubServer while signed in as alice. Each test reaches its
 * screen through drawerItem, which starts the app, signs in and taps one drawer entry. The tests
 * then act through AppHost helpers and check the result in three places: the server's copy of
 * alice's settings and sessions, repositories fetched from the app's own graph with AppHost.app,
 * and Android state such as the clipboard, files, the night mode or the locale. Where server state
 * is read while the app may be changing it, the reads are wrapped in synchronized(server.state).
 */
package io.ralravio.ui

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.gson.JsonParser
import io.ralravio.R
import io.ralravio.core.data.profile.LanguageRepository
import io.ralravio.core.data.profile.ThemeRepository
import io.ralravio.core.data.settings.SettingsRepository
import io.ralravio.core.model.settings.SettingsType
import io.ralravio.core.model.theme.AppTheme
import io.ralravio.core.storage.database.ChatsLocalRepository
import io.ralravio.core.storage.database.LogLocalRepository
import io.ralravio.core.storage.database.PushLocalRepository
import io.ralravio.host.AppHost
import io.ralravio.ui.profile.callsettings.CallSettingsMvpFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubserver.Codec
import stubserver.StubServer

/** J46 notifications and do-not-disturb, J47 display, language and theme, J48 advanced options, J49 deleting the profile. */
@RunWith(RobolectricTestRunner::class)
class ProfileOptionsJobsTest {
    /**
     * A fresh stub server per test instance, so every test starts from the same seeded data.
     */
    private val server = StubServer()
    /**
     * Looked up again on each read, so assertions see the server's current settings and flags.
     */
    private val alice get() = server.state.userByEmail("alice@example.test")!!

    @Before
    fun setUp() = AppHost.pointAppAt(server.start())

    @After
    fun tearDown() {
        AppHost.endProcess()
        server.shutdown()
    }

    @Test
    fun pushSettingsAndDoNotDisturbReachTheServer() {
        // Seeded before the screen loads, so the test can show that toggling another switch sends
        // this value back unchanged.
        alice.settings.addProperty("push.delay", 600)
        val a = drawerItem(R.string.profile_notifications_and_sound)
        // A lambda, so each call finds the switch again; the double bang fails the test if the
        // switch is missing.
        val push = { AppHost.view<CompoundButton>(a, R.id.pushNotificationsSwitch)!! }
        // The switch turns checked only after the screen has loaded alice's settings.
        assertTrue(AppHost.settleUntil(5000) { push().isChecked })
        push().performClick()
        assertTrue(AppHost.settleUntil(5000) { !alice.settings["push.enabled"].asBoolean })
        // A switch sends the other settings as loaded: the delay stays the stored ten minutes.
        assertEquals(600, alice.settings["push.delay"].asInt)

        // The hours menu closed without a pick leaves do-not-disturb off, and the switch shows it again.
        val dnd = { AppHost.view<CompoundButton>(a, R.id.doNotDisturbSwitch)!! }
        dnd().performClick()
        AppHost.settle(300)
        // Cancels the latest dialog, which is the hours menu opened by the click, without choosing
        // an entry.
        ShadowDialog.getLatestDialog().cancel()
        assertTrue(AppHost.settleUntil(3000) { !dnd().isChecked })
        dnd().performClick()
        AppHost.settle(300)
        // Clicks the two-hour entry inside the menu dialog itself.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.menu_id_dnd_2_hours).performClick()
        assertTrue(AppHost.settleUntil(5000) { alice.dndUntil != null })
        // The remaining time is measured in whole minutes and divided by 60. For example, 119
        // minutes gives 1.983, which is within the 0.05-hour (three-minute) tolerance of 2.0.
        val hours = java.time.Duration.between(java.time.OffsetDateTime.now(), alice.dndUntil).toMinutes() / 60.0
        assertEquals(2.0, hours, 0.05)
        // The countdown view shows only while do-not-disturb is running.
        assertTrue(AppHost.settleUntil(3000) { AppHost.view<View>(a, R.id.doNotDisturbTimer) != null })
        AppHost.view<CompoundButton>(a, R.id.doNotDisturbSwitch)!!.performClick()
        // Turning the switch off clears the end time on the server.
        assertTrue(AppHost.settleUntil(5000) { alice.dndUntil == null })
    }

    @Test
    fun pushTurnedOnAgainKeepsTheStoredOptions() {
        // Push off with reactions on (the stand-in's default): its switch stays hidden until push is turned on.
        alice.settings.addProperty("push.enabled", false)
        val a = drawerItem(R.string.profile_notifications_and_sound)
        // A fixed wait, since nothing on screen marks the moment the hidden options have finished
        // loading.
        AppHost.settle(1500)
        AppHost.view<CompoundButton>(a, R.id.pushNotificationsSwitch)!!.performClick()
        assertTrue(AppHost.settleUntil(5000) { alice.settings["push.enabled"].asBoolean })
        // The reaction option stored before push was off is still on after push is turned back on.
        assertTrue(alice.settings["push.reaction"].asBoolean)
    }

    @Test
    fun displaySortingTagsAndLanguageAreKept() {
        // General's last post is newer than Bob Brown's: by last post (the default) its row comes first after the
        // favourite Announcements, by name Bob Brown's does.
        synchronized(server.state) { server.state.chats.getValue(1).timeUpdated = Codec.now() }
        val a = drawerItem(R.string.profile_theme)
        // One click sets alphabetical sorting for chats and another sets it for favourites.
        AppHost.click(a, R.id.alphabet)
        AppHost.click(a, R.id.favoriteAlphabet)
        // Chat tags show by default; turned off, the chat list drops alice's #work from its rows.
        val tags = AppHost.view<CompoundButton>(a, R.id.tags)!!
        assertTrue(tags.isChecked)
        tags.performClick()
        AppHost.settle(300)
        // The app's own settings repository, used to check what the clicks stored locally.
        val settings = AppHost.app<SettingsRepository>()
        assertEquals("ALPHABETICAL", settings.getStringKey(SettingsType.FAVORITES_CHAT_SORTING))
        assertFalse(settings.getBooleanKey(SettingsType.CHAT_TAGS))
        a.onBackPressed()
        // The check waits for the chat list to re-sort after going back: the favourite
        // Announcements first, then Bob Brown, and no #work tag shown.
        assertTrue(AppHost.settleUntil(5000) { titles(a).take(2) == listOf("Announcements", "Bob Brown") && !AppHost.texts(a).contains("#work") })
        // Sorted by last post and with tags on again, General comes first and the tags come back.
        AppHost.openDrawer(a)
        AppHost.drawerMenu(a, R.string.profile_theme)
        AppHost.click(a, R.id.lastPost)
        AppHost.view<CompoundButton>(a, R.id.tags)!!.performClick()
        // Checked with no settle, so the tags switch must store its value synchronously.
        assertTrue(settings.getBooleanKey(SettingsType.CHAT_TAGS))
        a.onBackPressed()
        assertTrue(AppHost.settleUntil(5000) { titles(a).take(2) == listOf("Announcements", "General") && AppHost.texts(a).contains("#work") })

        AppHost.openDrawer(a)
        AppHost.drawerMenu(a, R.string.profile_language)
        AppHost.tapRow(a, R.id.optionsList, a.getString(R.string.russian))
        assertEquals("ru", AppHost.app<LanguageRepository>().getLanguageFromSharedPreferencesSynchronized())
        // The language is both stored and applied to the activity's configuration.
        assertEquals("ru", a.resources.configuration.locales[0].language)
        // The screen is made again in Russian.
        val shown = { ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() }
        // The original activity may no longer be on screen, so the check reads the single activity
        // now in the resumed stage.
        assertTrue(AppHost.settleUntil(3000) { AppHost.texts(shown()).contains("Язык") })
    }

    @Test
    fun themeIsStoredAndApplied() {
        // The theme options are reached through the drawer's extended item.
        val a = drawerItem(R.string.profile_extended)
        AppHost.click(a, R.id.darkTheme)
        // Night mode is applied process-wide through AppCompatDelegate.
        assertTrue(AppHost.settleUntil(3000) { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES })
        assertEquals(AppTheme.Dark, AppHost.app<ThemeRepository>().getThemeFromSharedPreferencesSynchronized())
    }

    @Test
    fun advancedOptionsActOnTheAppAndTheServer() {
        val a = drawerItem(R.string.profile_extended)
        // Waits until the app has registered a push token with the server for its single session.
        assertTrue(AppHost.settleUntil(3000) { synchronized(server.state) { server.state.sessions.values.single().pushToken != null } })
        val token = synchronized(server.state) { server.state.sessions.values.single().pushToken }
        // The session's key is the cookie, so updating the cookie must remove the old key.
        val cookie = server.state.sessions.keys.single()
        AppHost.click(a, R.id.updateCookie)
        assertTrue(AppHost.settleUntil(5000) { AppHost.toast() == "Cookie updated" })
        assertFalse(cookie in server.state.sessions)

        // A push the app stores: the dump holds it, with the registered token and the user.
        AppHost.push("type" to "badge", "posts_count" to "3")
        val pushes = AppHost.app<PushLocalRepository>()
        // The dump is read through the push repository until the pushed badge has been stored.
        assertTrue(AppHost.settleUntil(3000) { AppHost.off { pushes.getPushDump().blockingGet() }.isNotEmpty() })
        AppHost.click(a, R.id.pushDump)
        assertTrue(AppHost.settleUntil(5000) { AppHost.toast() == "Copied" })
        val clip = (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The clip is labelled "dump", and its text is parsed as a JSON object.
        assertEquals("dump", clip.description.label)
        val dump = JsonParser.parseString(AppHost.clipboard()).asJsonObject
        assertEquals(token, dump["token"].asString)
        assertEquals(alice.id, dump["user_id"].asInt)
        // The stored pushes are listed under z_push_dump, and the single entry keeps its
        // posts_count as a string.
        assertEquals("3", dump["z_push_dump"].asJsonArray.single().asJsonObject["posts_count"].asString)

        AppHost.view<CompoundButton>(a, R.id.chucker)!!.performClick()
        AppHost.settle(500)
        // The switch's state is read back from the HTTP_LOG setting after a short settle.
        assertTrue(AppHost.app<SettingsRepository>().getBooleanKey(SettingsType.HTTP_LOG))

        val logs = AppHost.app<LogLocalRepository>()
        AppHost.off { logs.logMessage("first entry") }
        AppHost.click(a, R.id.exportLogs)
        val csv = File(a.filesDir, "logs.csv")
        // Export writes logs.csv into the app's files directory, and the file must contain the
        // entry logged above.
        assertTrue(AppHost.settleUntil(5000) { csv.exists() && csv.readText().contains("first entry") })
        AppHost.click(a, R.id.clearLogs)
        assertTrue(AppHost.settleUntil(5000) { AppHost.toast() == "Logs removed" })
        // The logs are checked in the repository right after the toast appears.
        assertTrue(AppHost.off { logs.getMessages() }.isEmpty())

        val chats = AppHost.app<ChatsLocalRepository>()
        // Chats must exist before the database is dropped, or the emptiness check below would
        // prove nothing.
        assertTrue(AppHost.off { chats.getChats() }.isNotEmpty())
        AppHost.click(a, R.id.dropDatabase)
        assertTrue(AppHost.settleUntil(5000) { AppHost.toast() == "You need close and open app again!" })
        assertTrue(AppHost.off { chats.getChats() }.isEmpty())
        // Dropping the database empties both the cached chats and the stored push dump.
        assertTrue(AppHost.off { pushes.getPushDump().blockingGet() }.isEmpty())

        AppHost.click(a, R.id.callSettings)
        assertTrue(AppHost.screen(a) is CallSettingsMvpFragment)
    }

    @Test
    fun profileIsDeletedWithTheMailedCode() {
        val a = drawerItem(R.string.profile_extended)
        AppHost.click(a, R.id.deleteProfile)
        // Turns on the option to remove posts before the code is requested.
        AppHost.view<CompoundButton>(a, R.id.removePosts)!!.performClick()
        AppHost.click(a, R.id.profileDeleteRequestCodeButton)
        assertTrue(AppHost.settleUntil(5000) { AppHost.view<View>(a, R.id.codeFromEmail) != null })
        // The code the server mailed to alice for deleting the profile.
        val code = server.lastCode("alice@example.test", "profile delete")!!

        // A leading zero makes a wrong code, so the profile must stay.
        AppHost.type(a, R.id.codeFromEmail, "0$code")
        AppHost.click(a, R.id.submitCodeAndDeleteProfile)
        AppHost.settle(1000)
        assertFalse(alice.deleted)

        AppHost.type(a, R.id.codeFromEmail, code)
        AppHost.click(a, R.id.submitCodeAndDeleteProfile)
        assertTrue(AppHost.settleUntil(5000) { alice.deleted })
        // Deletion also clears the stored password, and the app falls back to the sign-in screen.
        assertNull(alice.password)
        assertTrue(AppHost.settleUntil(5000) { AppHost.view<View>(a, R.id.signIn) != null })
    }

    /** Signed in as alice from the app's start, the drawer opened and its item titled [title] tapped. */
    private fun drawerItem(title: Int): Activity {
        // Unlike ProfileJobsTest's signIn, this keeps no controller, so tests using it have no
        // handle for pausing the activity.
        val a = AppHost.start()
        AppHost.signIn(a)
        assertTrue(AppHost.settleUntil(8000) { AppHost.view<View>(a, R.id.avatarImage) != null })
        AppHost.openDrawer(a)
        AppHost.drawerMenu(a, title)
        return a
    }

    /** The titles of the chat rows the chat list shows, in order. */
    private fun titles(a: Activity) = AppHost.view<RecyclerView>(a, R.id.chatsListRV)?.let(AppHost::rows).orEmpty()
        .mapNotNull { it.findViewById<TextView>(R.id.chatTitle)?.text?.toString()?.let(AppHost::plain) }
}
