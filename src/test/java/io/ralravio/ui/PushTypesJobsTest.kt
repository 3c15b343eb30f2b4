/*
 * Robolectric tests for the app's push handling: each test signs in as alice and hands pushes to
 * the app through AppHost.push as string pairs. The results are read from Robolectric's shadow
 * NotificationManager, from the app's stored notifications repository, from WorkManager and from
 * broadcast intents. Per-chat notifications use the chat id as their notification id, and their
 * group summary uses -100. Reactions and reminders are one-off notifications, tagged with
 * NOTIFICATIONS_TAG, the chat id and the post number, and numbered by the product of those two
 * numbers. Tests that open a chat pause the controller at the end, so the next process does not
 * start with a chat in the foreground.
 */
package io.ralravio.ui

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.IntentFilter
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessaging
import io.ralravio.R
import io.ralravio.core.storage.database.NotificationsLocalRepository
import io.ralravio.host.AppHost
import io.ralravio.platform.AndroidNativeNotificationController
import io.ralravio.ui.chat.ChatInMemoryHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubserver.StubServer

/** J52: what each push type shows, groups, badges or removes, delivered to the app's own messaging service. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class PushTypesJobsTest {
    /**
     * A fresh stub server per test instance.
     */
    private val server = StubServer()
    /**
     * A getter, so each read goes to the shadow of the current NotificationManager.
     */
    private val notifications get() = shadowOf(AppHost.context.getSystemService(NotificationManager::class.java))
    /**
     * The app's repository of stored push notifications, fetched again on each read.
     */
    private val stored get() = AppHost.app<NotificationsLocalRepository>()

    @Before
    fun setUp() {
        ChatInMemoryHolder.currChatId = -1 // a new process has no chat in the foreground; other tests may leave one open
        AppHost.pointAppAt(server.start())
    }

    @After
    fun tearDown() {
        AppHost.endProcess()
        server.shutdown()
    }

    /**
     * Takes a controller so callers can keep it and pause the activity later; by default it
     * launches a new one.
     */
    private fun signIn(app: ActivityController<Activity> = AppHost.launch()): Activity {
        val activity = app.get().also { AppHost.settle(500) }
        AppHost.signIn(activity)
        // Sign-in must end on the chat list, or the test fails here.
        assertTrue(AppHost.chatsShown(activity))
        return activity
    }

    /**
     * Builds the common post fields with Bob Brown as author 2; any extra pairs are spread in
     * after the common ones.
     */
    private fun post(type: String, chatId: Int, postNo: Int, text: String, vararg more: Pair<String, String>) = arrayOf(
        "type" to type, "chat_id" to "$chatId", "post_no" to "$postNo", "author" to "Bob Brown", "author_id" to "2",
        "text" to text, *more,
    )

    private fun shown(id: Int): Notification? = notifications.getNotification(id)

    /**
     * For example, chat 1 and post 3 give the tag ending ":1:3" and id 3, and chat 2 and post 4
     * give id 8.
     */
    private fun oneOff(chatId: Int, postNo: Int): Notification? =
        notifications.getNotification("${AndroidNativeNotificationController.NOTIFICATIONS_TAG}:$chatId:$postNo", chatId * postNo)

    private fun title(n: Notification?) = n?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString()

    private fun conversation(n: Notification?) = n?.extras?.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE)?.toString()

    private fun text(n: Notification?) = n?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    private fun string(id: Int) = AppHost.context.getString(id)

    @Test
    fun reactionAndRemindShowOneOffNotificationsOnTheMentionsChannel() {
        signIn()
        AppHost.push(*post("reaction", 1, 3, "", "chat_name" to "General", "reaction" to "+1", "post_text" to "Lunch?", "user_name" to "Bob"))
        assertTrue(AppHost.settleUntil(5000) { oneOff(1, 3) != null }) // tagged with its chat id and post number
        assertEquals("mentions", oneOff(1, 3)!!.channelId)
        assertEquals("General", title(oneOff(1, 3)))
        // The text has three lines: the reacting user's name, the reaction label with the
        // reaction, and the post text.
        assertEquals("Bob\n${string(R.string.notifications_push_reaction)} +1\nLunch?", text(oneOff(1, 3)))
        // A reaction to a post without text: the push carries no post_text.
        AppHost.push(*post("reaction", 1, 5, "", "chat_name" to "General", "reaction" to "+1", "user_name" to "Bob"))
        assertTrue(AppHost.settleUntil(5000) { oneOff(1, 5) != null })
        // With no post_text, the third line is empty, so the text ends in a newline.
        assertEquals("Bob\n${string(R.string.notifications_push_reaction)} +1\n", text(oneOff(1, 5)))

        AppHost.push(*post("remind", 2, 4, "Call the bank", "chat_is_pm" to "true"))
        assertTrue(AppHost.settleUntil(5000) { oneOff(2, 4) != null })
        assertEquals("Bob Brown", title(oneOff(2, 4)))
        // A reminder's text is only the reminder string, and the author names the notification in
        // a private chat.
        assertEquals(string(R.string.notifications_push_remind), text(oneOff(2, 4)))
        // Neither is stored, so no per-chat notification is drawn for them.
        assertEquals(0, AppHost.off { stored.getNotifications() }.size)
        assertNull(shown(1))
        assertNull(shown(2))
    }

    @Test
    fun aReactionToAChatsFirstPostLeavesTheChatsNotification() {
        signIn()
        AppHost.push(*post("message", 1, 5, "Lunch at one?", "chat_name" to "General"))
        // A message push creates chat 1's notification, titled with the chat name.
        assertTrue(AppHost.settleUntil(5000) { conversation(shown(1)) == "General" })
        AppHost.push(*post("reaction", 1, 1, "", "chat_name" to "General", "reaction" to "+1", "post_text" to "Hi all", "user_name" to "Bob"))
        assertTrue(AppHost.settleUntil(5000) { notifications.allNotifications.any { it.channelId == "mentions" } })
        // The reaction arrives on the mentions channel and leaves chat 1's notification and its
        // title in place.
        assertEquals("General", conversation(shown(1)))
    }

    @Test
    fun chatNotificationsGroupPerChatAndPostReadDeletingOrReadingRemovesThem() {
        val app = AppHost.launch()
        val activity = signIn(app)
        assertTrue(AppHost.settleUntil(3000) {
            // Synchronized because the app registers its token on the server's thread; the wait is
            // for alice's session to have one.
            synchronized(server.state) { server.state.sessions.values.any { it.userId == 1 && it.pushToken != null } }
        })
        val token = FirebaseMessaging.getInstance().token.result
        // The token the server holds must be the one FirebaseMessaging gives the app.
        assertEquals(token, synchronized(server.state) { server.state.sessions.values.first { it.userId == 1 }.pushToken })

        AppHost.push(*post("message", 1, 5, "Lunch at one?", "chat_name" to "General"))
        AppHost.push(*post("mention", 2, 4, "@alice see this", "chat_is_pm" to "true"))
        AppHost.push(*post("image", 1, 6, "photo.png")) // no chat_name: the stored chat's title
        // Chat 1 counts two posts, the message and the image, and chat 2 has its own notification.
        assertTrue(AppHost.settleUntil(5000) { shown(1)?.number == 2 && shown(2) != null })
        assertEquals("General", conversation(shown(1)))
        // The text shown is that of the newest post in chat 1.
        assertEquals("photo.png", text(shown(1)))
        assertEquals("Bob Brown", conversation(shown(2)))
        val summary = shown(-100)!!
        assertTrue(summary.flags and Notification.FLAG_GROUP_SUMMARY != 0)
        listOf(shown(1)!!, shown(2)!!).forEach {
            assertEquals("messages", it.channelId)
            assertEquals(summary.group, it.group)
        }
        // The summary's info text counts all three stored posts.
        assertEquals(AppHost.context.getString(R.string.notifications_push_summary, "3"),
            summary.extras.getCharSequence(Notification.EXTRA_INFO_TEXT)?.toString())

        // Read up to post 5 elsewhere: only the image is left in chat 1's notification.
        AppHost.push("type" to "post_read", "chat_id" to "1", "post_no" to "5")
        // Reading up to post 5 drops the message, so the count falls to one.
        assertTrue(AppHost.settleUntil(5000) { shown(1)?.number == 1 })
        assertEquals("photo.png", text(shown(1)))
        // The swipe's delete intent goes to the receiver it names, which drops that chat's stored notifications.
        val deleted = shadowOf(shown(2)!!.deleteIntent).savedIntent
        (Class.forName(deleted.component!!.className).newInstance() as BroadcastReceiver).onReceive(AppHost.context, deleted)
        assertTrue(AppHost.settleUntil(3000) { AppHost.off { stored.getNotificationsForChat(2) }.isEmpty() })
        assertEquals(1, AppHost.off { stored.getNotificationsForChat(1) }.size)
        // A chat read to its end elsewhere loses its notification; the others and the summary stay.
        AppHost.push("type" to "post_read", "chat_id" to "2", "post_no" to "4")
        // Post 4 is chat 2's only post, so reading it removes that notification.
        assertTrue(AppHost.settleUntil(5000) { shown(2) == null })
        assertTrue(shown(1) != null && shown(-100) != null)
        // Opening the chat removes its notification, and the summary with the last one.
        assertTrue(AppHost.openChat(activity, "General") { notifications.allNotifications.isEmpty() })
        app.pause() // the chat leaves the foreground, as before the process ends
    }

    @Test
    fun badgePushSetsTheLauncherBadgeAndShowsNothing() {
        // A launcher that takes badge counts, as a device's home app does.
        val launcher = ComponentName("org.example.launcher", "org.example.launcher.BadgeReceiver")
        shadowOf(AppHost.context.packageManager).apply {
            addReceiverIfNotPresent(launcher)
            addIntentFilterForReceiver(launcher, IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"))
        }
        // Reads the badge_count of the latest broadcast that carries one, or null if none has been
        // sent yet.
        fun badge() = shadowOf(AppHost.context as android.app.Application).broadcastIntents
            .lastOrNull { it.hasExtra("badge_count") }?.getIntExtra("badge_count", -1)
        signIn()
        AppHost.push("type" to "badge", "chat_id" to "1", "posts_count" to "7")
        // Checked with no settle, so the badge broadcast must be sent synchronously when the push
        // is handled.
        assertEquals(7, badge())
        AppHost.push("type" to "badge") // no count: the badge is cleared
        assertEquals(0, badge())
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun callPushMalformedPushAndPushForTheOpenChatShowNothing() {
        val app = AppHost.launch()
        val activity = signIn(app)
        val work = WorkManager.getInstance(AppHost.context)
        AppHost.push("type" to "xcall", "chat_id" to "1")
        // A call push enqueues work under the call-state tag but no unique work named after chat
        // 1.
        assertEquals(1, work.getWorkInfosByTag("ralravio_call_state_update_tag").get().size)
        assertEquals(0, work.getWorkInfosForUniqueWork("1").get().size)

        // No chat_id: no chat 0 to name the notification, so nothing is synced, stored or shown.
        AppHost.push("type" to "message", "post_no" to "5", "author" to "Bob Brown", "text" to "Lunch at one?")
        AppHost.settle(1500)
        // The sync work is uniquely named after the chat id, so no work named "0" means the push
        // without a chat_id was dropped.
        assertEquals(0, work.getWorkInfosForUniqueWork("0").get().size)

        // The chat counts as open once the in-memory holder records chat 1.
        assertTrue(AppHost.openChat(activity, "General") { ChatInMemoryHolder.currChatId == 1 })
        AppHost.push(*post("message", 1, 5, "Lunch at one?", "chat_name" to "General"))
        AppHost.settle(1500)
        // A push for the open chat starts no sync work, and nothing is stored or shown for it.
        assertEquals(0, work.getWorkInfosForUniqueWork("1").get().size)
        assertEquals(0, AppHost.off { stored.getNotifications() }.size)
        assertTrue(notifications.allNotifications.isEmpty())
        app.pause() // the chat leaves the foreground, as before the process ends
    }
}
