/*
 * Checks the app's first screens under Robolectric, each test against its own StubServer: the
 * signed-out start screen, a manual server address, and password sign-in into the chat list. It
 * also checks that a later start skips the auth screen and that a wrong password leaves the login
 * form in place. Screens are driven and read through AppHost by view id and visible text.
 */
package io.ralravio.ui

import android.content.Context
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.network.host.UrlConfig
import io.ralravio.host.AppHost
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import timber.log.Timber

/** J1 start, J2 server address, J3 sign-in and J11 chat list, from the launcher activity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StartAndSignInTest {
    private val server = StubServer()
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

    @Test
    fun signedOutStartShowsTheAuthScreen() {
        val activity = AppHost.start()
        assertNotNull(AppHost.view(activity, R.id.signIn))
        assertTrue(AppHost.texts(activity).contains("Sign up"))
        // The manifest's startup provider ran the app's LoggerInitializer: its tree logs.
        assertTrue(Timber.forest().any { it.javaClass.name == "io.ralravio.core.logger.CrashlyticsTree" })
    }

    @Test
    fun manualServerAddressIsStoredAndUsed() {
        val activity = AppHost.start()
        AppHost.click(activity, R.id.imageChangeApiServer)
        AppHost.click(activity, R.id.edit)
        // Port 1 is only typed and stored, never reached: the test checks the saved config, not a
        // connection.
        val other = "http://127.0.0.1:1"
        AppHost.type(activity, R.id.editApi, "$other/api/")
        AppHost.type(activity, R.id.editFileService, "$other/files/")
        AppHost.type(activity, R.id.editSocket, "ws://127.0.0.1:1/ws")
        AppHost.type(activity, R.id.editFrontend, "$other/")
        // exitRequested is true when the block made the app ask to exit, which saving a new
        // address does here.
        assertTrue(AppHost.exitRequested { AppHost.click(activity, R.id.save); AppHost.settle(500) })
        // The chosen endpoint is stored as one JSON string in private preferences.
        val stored = JSONObject(
            activity.getSharedPreferences("ENDPOINT_PREFS", Context.MODE_PRIVATE).getString("current_endpoint", null)!!
        )
        assertEquals("$other/api/", stored.getString("api"))
        assertTrue(stored.getBoolean("isManual"))
        // The app's live URL config now uses the manual API address.
        assertEquals("$other/api/", AppHost.app<UrlConfig>().apiHost)
    }

    @Test
    fun signInWithPasswordOpensTheChatListFromTheServerAndASignedInStartGoesStraightToIt() {
        val first = AppHost.start()
        AppHost.signIn(first)
        // Titles are shown through the app's own unescaping.
        assertTrue(AppHost.chatsShown(first))
        assertTrue(AppHost.texts(first).contains(TextUtils.unescapeText("Weekend plans")))

        // The new process keeps the stored session, so the next start opens the chats directly.
        AppHost.restartProcess()
        val activity = AppHost.start()
        assertTrue(AppHost.view<android.view.View>(activity, R.id.signIn) == null)
        assertTrue(AppHost.chatsShown(activity))
    }

    @Test
    fun wrongPasswordKeepsTheLoginScreen() {
        val activity = AppHost.start()
        AppHost.signIn(activity, "alice@example.test", "wrong")
        // The 1500 ms settle gives the refused sign-in time to be answered before checking that
        // the login form remains.
        AppHost.settle(1500)
        assertNotNull(AppHost.view(activity, R.id.login))
        // A chat title that would only appear after a successful sign-in.
        assertTrue(AppHost.texts(activity).none { it == TextUtils.unescapeText("Announcements") })
    }
}
