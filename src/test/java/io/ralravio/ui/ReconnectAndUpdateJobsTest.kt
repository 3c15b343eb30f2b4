package io.ralravio.ui

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.host.AppHost
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubhost.PlayUpdateStandIn
import stubserver.Codec
import stubserver.Markup
import stubserver.Post
import stubserver.StubServer

/** J53: the websocket opens again after the server closes it, and the app-update check's two answers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ReconnectAndUpdateJobsTest {
    private val server = StubServer()

    @Before
    fun setUp() {
        AppHost.pointAppAt(server.start())
    }

    @After
    fun tearDown() {
        AppHost.endProcess()
        server.shutdown()
    }

    @Test
    fun socketOpensAgainAfterTheServerClosesItAndItsEventsArrive() {
        val activity = AppHost.signInOnline(server)

        val opened = synchronized(server.state) { server.state.presences.getValue(1).dt }
        synchronized(server.state) { server.state.hub.close(server.state.sessions.values.first { it.userId == 1 }.key) }
        // The closed socket takes alice offline on the server and a socket opened again brings her back online, each
        // with its own time; the window offline may be too short for a loaded machine to see, so the times tell.
        assertTrue(AppHost.settleUntil(40000) {
            synchronized(server.state) { server.state.presences.getValue(1).let { it.status == "online" && it.dt.isAfter(opened) } }
        })

        val text = "Back online"
        synchronized(server.state) {
            val chat = server.state.chats.getValue(1)
            chat.posts += Post(1, chat.posts.size + 1, 2, text, Markup.parse(text, server.state), Codec.hex(16), null, null, Codec.now())
            chat.timeUpdated = Codec.now()
            server.state.hub.threadUpdate(chat)
        }
        assertTrue(AppHost.settleUntil(8000) { AppHost.texts(activity).contains(TextUtils.unescapeText(text)) })
    }

    private val notifications get() = shadowOf(AppHost.context.getSystemService(NotificationManager::class.java))

    private fun updateNotification(activity: Activity): Notification? = notifications.allNotifications.singleOrNull {
        it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == activity.getString(R.string.app_updater_start_notification_title)
    }

    @Test
    fun updateCheckNotifiesOnlyOfAnUpdateNotSkippedBefore() {
        // Signed out, the start's session check is refused and clears the app's notifications (AuthPresenter): one
        // left from before the start is gone once that check is over. Each update check below comes after it, when
        // the activity is made again (as turning the screen does), which keeps the presenters: no second session check.
        AppHost.context.getSystemService(NotificationManager::class.java).notify(1, Notification.Builder(AppHost.context, "left").build())
        val app = AppHost.launch()
        assertTrue(AppHost.settleUntil(8000) { notifications.allNotifications.isEmpty() })
        app.recreate().also { AppHost.settle(1000) }
        assertTrue(notifications.allNotifications.isEmpty())

        PlayUpdateStandIn.availableVersion = 7
        app.recreate()
        assertTrue(AppHost.settleUntil(8000) { updateNotification(app.get()) != null })
        val shown = updateNotification(app.get())!!
        // Tapping it hands the running app (singleTask) the update action, which starts Play's flexible update flow.
        app.newIntent(shadowOf(shown.contentIntent).savedIntent)
        AppHost.settle(1000)
        assertTrue(PlayUpdateStandIn.last!!.isConfirmationDialogVisible)

        // Swiped away, the notification's delete intent marks version 7 skipped: the next check stays quiet.
        val deleted = shadowOf(shown.deleteIntent).savedIntent
        (Class.forName(deleted.component!!.className).newInstance() as BroadcastReceiver).onReceive(AppHost.context, deleted)
        AppHost.settle(500)
        AppHost.context.getSystemService(NotificationManager::class.java).cancelAll()
        app.recreate().also { AppHost.settle(1000) }
        assertTrue(updateNotification(app.get()) == null)
    }
}
