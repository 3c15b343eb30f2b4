package io.ralravio.platform

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import io.ralravio.R
import io.ralravio.core.data.notification.NotificationController
import io.ralravio.core.model.notification.NotificationsForChat
import io.ralravio.receiver.DeleteNotificationsReceiver
import io.ralravio.ui.AppActivity
import timber.log.Timber
import io.ralravio.core.model.notification.Notification as ChatNotification

/**
 * Posts one notification per chat (the chat id is the notification id) plus a group summary.
 * A tap opens AppActivity with the chat id and post number; a swipe tells
 * DeleteNotificationsReceiver which chat's stored notifications to drop.
 */
class AndroidNativeNotificationController(
    private val context: Context
) : NotificationController {

    private val groupKey: String = "ip.ralravio.NOTIFICATIONS"
    private val active: MutableSet<Int> = mutableSetOf()
    private val notificationManager: NotificationManager
        get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Chats no longer in allNotifications are cancelled; only the chat that changed may alert.
     */
    override fun renderNotification(
        unreadForChat: NotificationsForChat,
        allNotifications: List<NotificationsForChat>,
        isSilentRefresh: Boolean
    ) {
        val chatIds = allNotifications.map { it.chatId }
        active.filter { it !in chatIds }.forEach { notificationManager.cancel(it) }
        createChannel(R.string.default_notification_channel_id, R.string.default_notification_channel_name, NotificationManager.IMPORTANCE_DEFAULT)

        active.clear()
        var notificationsCount = 0
        for (notificationsForChat in allNotifications) {
            val silent = isSilentRefresh || notificationsForChat.chatId != unreadForChat.chatId
            notificationManager.notify(notificationsForChat.chatId, buildChatNotification(notificationsForChat, silent))
            notificationsCount += notificationsForChat.notifications.size
            active.add(notificationsForChat.chatId)
        }

        val summary = NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
            .setSmallIcon(R.drawable.ic_stat)
            .setContentInfo(context.getString(R.string.notifications_push_summary, notificationsCount.toString()))
            .setGroup(groupKey)
            .setOnlyAlertOnce(true)
            .setSilent(true)
            .setDeleteIntent(deleteIntent(0, 123))
            .setGroupSummary(true)
        notificationManager.notify(SUMMARY_ID, summary.build())
        Timber.tag(NOTIFICATIONS_TAG).d("Notification render: notify")
    }

    private fun buildChatNotification(notificationsForChat: NotificationsForChat, silent: Boolean): Notification {
        val last = notificationsForChat.notifications.last()
        val icon = IconCompat.createWithBitmap(notificationsForChat.icon)
        val style = NotificationCompat.MessagingStyle(Person.Builder().setIcon(icon).setName("You").build())
            .setConversationTitle(last.title)
        for (message in notificationsForChat.notifications) {
            style.addMessage(message.text, message.timestamp, Person.Builder().setIcon(icon).setName(message.author).build())
        }
        return NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
            .setContentTitle(last.title)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_stat)
            .setContentText(last.text)
            .setLargeIcon(notificationsForChat.icon)
            .setStyle(style)
            .setWhen(last.timestamp)
            .setShowWhen(true)
            .setGroup(groupKey)
            .setDeleteIntent(deleteIntent(last.chatId, -last.chatId))
            .setContentIntent(chatIntent(last.chatId, last.postNo))
            .setNumber(notificationsForChat.notifications.size)
            .setCategory(Notification.CATEGORY_MESSAGE)
            .setSilent(silent)
            .build()
    }

    /**
     * Reminders and reactions: one notification per post, on the high-importance mentions channel.
     */
    override fun renderSingleNotification(notification: ChatNotification, icon: Bitmap?) {
        createChannel(R.string.default_notification_mentions_channel_id, R.string.default_notification_mentions_channel_name, NotificationManager.IMPORTANCE_HIGH)
        val builder = NotificationCompat.Builder(context, context.getString(R.string.default_notification_mentions_channel_id))
            .setContentTitle(notification.title)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_stat)
            .setLargeIcon(icon)
            .setWhen(notification.timestamp)
            .setContentText(notification.text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.text))
            .setShowWhen(true)
            .setGroup(groupKey)
            .setContentIntent(chatIntent(notification.chatId, notification.postNo))
            .setDeleteIntent(deleteIntent(notification.chatId, -notification.chatId))
            .setNumber(1)
            .setCategory(Notification.CATEGORY_MESSAGE)
        notificationManager.notify(notification.chatId * notification.postNo, builder.build())
    }

    override fun removeAllNotifications() {
        notificationManager.cancelAll()
        active.clear()
    }

    override fun removeNotificationForChat(chatId: Int) {
        notificationManager.cancel(chatId)
        active.remove(chatId)
        if (notificationManager.activeNotifications.size == 1 || active.isEmpty()) {
            notificationManager.cancel(SUMMARY_ID)
        }
    }

    /**
     * @param start true: an update is available (tap starts it); false: it was downloaded (tap installs it).
     */
    override fun showUpdateNotification(start: Boolean, versionCode: Int) {
        val action = if (start) UPDATE_START_ACTION else UPDATE_END_ACTION
        val requestCode = if (start) UPDATE_START_REQUEST_CODE else UPDATE_END_REQUEST_CODE
        val contentIntent = PendingIntent.getActivity(
            context.applicationContext, requestCode,
            Intent(context, AppActivity::class.java).setAction(action).putExtra(VERSION_CODE, versionCode),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val deleteIntent = PendingIntent.getBroadcast(
            context.applicationContext, requestCode - 1,
            Intent(context, DeleteNotificationsReceiver::class.java).setAction(action).putExtra(VERSION_CODE, versionCode),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
        createChannel(R.string.default_notification_updatedr_channel_id, R.string.default_notification_updates_channel_name, NotificationManager.IMPORTANCE_LOW)
        val builder = NotificationCompat.Builder(context, context.getString(R.string.default_notification_updatedr_channel_id))
            .setContentTitle(context.getString(if (start) R.string.app_updater_start_notification_title else R.string.app_updater_end_notification_title))
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_stat)
            .setContentText(context.getString(if (start) R.string.app_updater_start_notification_subtitle else R.string.app_updater_end_notification_subtitle))
            .setStyle(NotificationCompat.BigTextStyle())
            .setShowWhen(true)
            .setContentIntent(contentIntent)
            .setDeleteIntent(deleteIntent)
            .setCategory(Notification.CATEGORY_RECOMMENDATION)
        notificationManager.notify(requestCode, builder.build())
    }

    private fun createChannel(idRes: Int, nameRes: Int, importance: Int) {
        // Creating an existing channel again changes nothing, so this runs before every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(context.getString(idRes), context.getString(nameRes), importance)
            )
        }
    }

    private fun chatIntent(chatId: Int, postNo: Int): PendingIntent = PendingIntent.getActivity(
        context.applicationContext, chatId,
        Intent(context, AppActivity::class.java).putExtra(CHAT_ID, chatId).putExtra(POST_NO, postNo),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    // chatId 0 means every chat (the summary's swipe).
    private fun deleteIntent(chatId: Int, requestCode: Int): PendingIntent = PendingIntent.getBroadcast(
        context.applicationContext, requestCode,
        Intent(context, DeleteNotificationsReceiver::class.java).putExtra(DELETE_CHAT_ID, chatId),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
    )

    companion object {
        const val POST_NO = "postNo"
        const val CHAT_ID = "chatId"
        const val VERSION_CODE = "versionCode"
        const val DELETE_CHAT_ID = "chatId"
        const val UPDATE_START_ACTION = "io.ralravio.UPDATE_START_ACTION"
        const val UPDATE_END_ACTION = "io.ralravio.UPDATE_END_ACTION"
        private const val NOTIFICATIONS_TAG = "NOTIFICATIONS_TAG"
        private const val SUMMARY_ID = -100
        private const val UPDATE_START_REQUEST_CODE = 2354
        private const val UPDATE_END_REQUEST_CODE = 235234
    }
}
