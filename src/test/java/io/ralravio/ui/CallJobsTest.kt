package io.ralravio.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.work.WorkManager
import io.ralravio.R
import io.ralravio.host.AppHost
import io.ralravio.platform.IncomingCallService
import io.ralravio.ui.call.CallMvpFragment
import io.ralravio.ui.incomingcall.IncomingCallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** J50 place a call, J51 an incoming call: from the launcher activity against the stand-in server and media server. */
@RunWith(RobolectricTestRunner::class)
class CallJobsTest {
    private val server = StubServer()
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppHost.pointAppAt(server.start())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        AppHost.endProcess()
        server.shutdown()
    }

    private fun until(millis: Long = 15000, done: () -> Boolean) = AppHost.settleUntil(millis) { synchronized(server.state) { done() } }

    private fun notification(): Notification? =
        (AppHost.services[IncomingCallService::class.java.name]?.get())?.let { shadowOf(it).lastForegroundNotification }

    /** The activity the app started last, run as Android would run it. */
    private inline fun <reified A : Activity> started(): ActivityController<A> {
        var intent: Intent? = null
        assertTrue(until { generateSequence { shadowOf(app).nextStartedActivity }.forEach { if (it.component?.className == A::class.java.name) intent = it }; intent != null })
        return Robolectric.buildActivity(A::class.java, intent).setup().also { AppHost.settle(500) }
    }

    private val media get() = server.state.calls.media

    @Test
    fun placeCallInChatThenMuteRaiseHandAndHangUp() {
        val activity = AppHost.signInOnline(server)
        AppHost.openChat(activity, "General") { AppHost.view<View>(activity, R.id.call) != null }
        AppHost.click(activity, R.id.call)
        // The app offers to the room's mixer and gets its answer; the room tells it who is in: the call is connected.
        assertTrue(until { server.state.calls.rooms[1]?.peers?.containsKey(1) == true })
        val screen = started<CallActivity>()
        // Turned, the call screen is made again from its saved state: it holds one call fragment, not two.
        screen.recreate().also { AppHost.settle(500) }
        assertEquals(1, AppHost.fragments(screen.get()).count { it is CallMvpFragment })
        val call = screen.get()
        assertTrue(media.received.any { (u, f) -> u == 1 && f.getAsJsonObject("message")?.getAsJsonObject("data")?.get("type")?.asString == "offer" })
        assertTrue(until { media.unconfirmed.isEmpty() })

        AppHost.click(call, R.id.mic)
        assertTrue(until { server.state.calls.rooms[1]?.peers?.get(1)?.audio == false })
        AppHost.click(call, R.id.mic)
        assertTrue(until { server.state.calls.rooms[1]?.peers?.get(1)?.audio == true })
        // An admin (carol, on another device) mutes her: the app turns its microphone off and tells the room so.
        synchronized(server.state) { media.userAction(1, 1, "MUTE_BY_ADMIN", by = 3) }
        assertTrue(until { server.state.calls.rooms[1]?.peers?.get(1)?.audio == false })

        AppHost.click(call, R.id.hand)
        assertTrue(until { server.state.calls.rooms[1]?.peers?.get(1)?.handUp == true })

        AppHost.click(call, R.id.hangUp)
        assertTrue(until { server.state.calls.rooms[1] == null })
        assertTrue(media.received.any { (u, f) -> u == 1 && f["type"].asString == "leave" })
        assertEquals(listOf("/leave" to 1), media.requests)
    }

    @Test
    fun incomingCallDeclinedFromNotificationAndAnsweredOnFullScreen() {
        AppHost.signInOnline(server)
        // The call state sync the socket's opening started is done, so the call below is what the app syncs next.
        assertTrue(until { WorkManager.getInstance(app).getWorkInfosByTag("ralravio_call_state_update_tag").get().all { it.state.isFinished } })
        // Carol calls in General from another device: a "call" event, the app's call worker, GET core/call.
        synchronized(server.state) { server.state.calls.ring(3, 1) }
        assertTrue(until { notification() != null })
        val ring = notification()!!
        assertEquals("General", ring.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()?.let(AppHost::plain))
        ring.actions.first { it.title.toString() == app.getString(R.string.call_decline) }.actionIntent.send()
        assertTrue(until { media.requests.contains("/reject" to 1) })
        assertTrue(server.state.calls.rooms.getValue(1).declined.contains(1))
        assertFalse(server.state.calls.rooms.getValue(1).peers.containsKey(1))

        // Bob calls in the private chat; the full-screen screen answers it.
        synchronized(server.state) { server.state.calls.ring(2, 2) }
        assertTrue(until { notification()?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString()?.let(AppHost::plain) == "Bob Brown" })
        val intent = shadowOf(notification()!!.fullScreenIntent).savedIntent
        val screen = Robolectric.buildActivity(IncomingCallActivity::class.java, intent).setup().get().also { AppHost.settle(500) }
        AppHost.click(screen, R.id.answer)
        assertTrue(until { server.state.calls.rooms[2]?.peers?.containsKey(1) == true })
        // The ringing ends: only the call in progress is notified.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(until { shown.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() } == listOf(app.getString(R.string.call_active)) })
    }
}
