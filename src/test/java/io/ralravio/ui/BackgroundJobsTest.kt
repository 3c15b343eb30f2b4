package io.ralravio.ui

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessaging
import io.ralravio.R
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.storage.database.NotificationsLocalRepository
import io.ralravio.core.storage.database.PostsLocalRepository
import io.ralravio.host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.Codec
import stubserver.Markup
import stubserver.Post
import stubserver.StubServer

/** J52 push notifications and J53 sync workers, socket reconnect and the update check, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class BackgroundJobsTest {
    private val server = StubServer()
    private val notifications get() = shadowOf(AppHost.context.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        AppHost.pointAppAt(server.start())
    }

    @After
    fun tearDown() {
        AppHost.endProcess()
        server.shutdown()
    }

    private fun signIn(activity: Activity = AppHost.start()): Activity {
        AppHost.signIn(activity)
        assertTrue(AppHost.chatsShown(activity))
        return activity
    }

    private fun shown(id: Int): Notification? = notifications.getNotification(id)

    private fun title(n: Notification?) = n?.extras?.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE)?.toString()

    private fun text(n: Notification?) = n?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    private fun openChat(activity: Activity, title: String) {
        val list = AppHost.view<RecyclerView>(activity, R.id.chatsListRV)!!
        AppHost.rows(list).first { TextUtils.unescapeText(title) in AppHost.texts(it, hidden = true) }.performClick()
        AppHost.settle(1500)
    }

    private fun message(chatId: Int, postNo: Int, text: String, vararg more: Pair<String, String>) = arrayOf(
        "type" to "message", "chat_id" to "$chatId", "post_no" to "$postNo", "author" to "Bob Brown",
        "author_id" to "2", "text" to text, *more,
    )

    @Test
    fun pushShowsTheChatNotificationWhichReadingOrDeletingRemoves() {
        val activity = signIn()
        assertTrue(AppHost.settleUntil(3000) {
            synchronized(server.state) { server.state.sessions.values.any { it.userId == 1 && it.pushToken != null } }
        })
        val token = FirebaseMessaging.getInstance().token.result
        assertEquals(token, synchronized(server.state) { server.state.sessions.values.first { it.userId == 1 }.pushToken })

        AppHost.push(*message(1, 5, "Lunch at one?", "chat_name" to "General"))
        assertTrue(AppHost.settleUntil(5000) { shown(1) != null })
        assertEquals("General", title(shown(1)))
        assertEquals("Lunch at one?", text(shown(1)))
        AppHost.push(*message(1, 6, "Or at two?", "chat_name" to "General"))
        assertTrue(AppHost.settleUntil(5000) { text(shown(1)) == "Or at two?" })
        assertEquals(2, shown(1)!!.number)

        AppHost.push(*message(2, 4, "On my way", "chat_is_pm" to "true"))
        assertTrue(AppHost.settleUntil(5000) { shown(2) != null })
        assertEquals("Bob Brown", title(shown(2)))
        // The swipe's delete intent goes to the receiver it names, which drops the chat's stored notifications.
        val deleted = shadowOf(shown(2)!!.deleteIntent).savedIntent
        (Class.forName(deleted.component!!.className).newInstance() as BroadcastReceiver).onReceive(AppHost.context, deleted)
        val stored = AppHost.app<NotificationsLocalRepository>()
        assertTrue(AppHost.settleUntil(3000) { AppHost.off { stored.getNotificationsForChat(2) }.isEmpty() })
        assertEquals(2, AppHost.off { stored.getNotificationsForChat(1) }.size)

        openChat(activity, "General")
        assertNull(shown(1))
    }

    @Test
    fun workerBringsNewPostsIntoRoom() {
        val first = AppHost.launch()
        signIn(first.get())

        // A post the socket did not announce; its push makes the app sync the chat through WorkManager.
        synchronized(server.state) {
            val chat = server.state.chats.getValue(1)
            val text = "Minutes are up"
            chat.posts += Post(1, chat.posts.size + 1, 2, text, Markup.parse(text, server.state), Codec.hex(16), null, null, Codec.now())
            chat.timeUpdated = Codec.now()
        }
        AppHost.push(*message(1, 5, "Minutes are up"))
        val work = { WorkManager.getInstance(AppHost.context).getWorkInfosForUniqueWork("1").get().singleOrNull()?.state }
        assertTrue(AppHost.settleUntil(8000) { work() == WorkInfo.State.SUCCEEDED })
        val posts = AppHost.app<PostsLocalRepository>()
        assertEquals("Minutes are up", AppHost.off { posts.getPost(PostUid(1, 5)) }?.text)
    }
}
