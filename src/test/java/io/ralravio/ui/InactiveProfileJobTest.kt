package io.ralravio.ui

import android.widget.TextView
import io.ralravio.R
import io.ralravio.host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** J10: an inactive profile resends its activation mail. */
@RunWith(RobolectricTestRunner::class)
class InactiveProfileJobTest {
    private val server = StubServer()

    @Before
    fun setUp() = AppHost.pointAppAt(server.start())

    @After
    fun tearDown() {
        AppHost.endProcess()
        server.shutdown()
    }

    @Test
    fun inactiveProfileResendsTheActivationMail() {
        // After sign-in the app asks for its main screen (auth/init) and the profile (user/me) at once, and
        // the answer that comes last decides what shows: here the profile's, which opens the inactive screen.
        server.state.delays["user/me"] = 1500
        val activity = AppHost.start()
        AppHost.signIn(activity, "dan@example.test", "dan-pass-4")
        assertTrue(AppHost.shown(activity, R.id.resend, 12000))
        // The screen shows the address signed in with, where "Send again" sends the mail.
        assertEquals("dan@example.test", AppHost.view<TextView>(activity, R.id.userEmail)!!.text.toString())
        val first = server.lastCode("dan@example.test", "activation")
        AppHost.click(activity, R.id.resend)
        AppHost.settle(800)
        assertEquals("Email sent", AppHost.toast())
        assertNotEquals(first, server.lastCode("dan@example.test", "activation"))
    }
}
