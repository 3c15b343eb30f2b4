/*
 * Posts Android notifications of three kinds: one per chat bundled under a group summary, one per
 * mention on a high-importance channel, and app-update notifications. A chat notification uses the
 * chat id as its notification id. The summary uses SUMMARY_ID, mentions use a tag plus
 * chatId*postNo, and update notifications use their request code. The active set records which
 * chat ids renderNotification last posted. The remove methods update it, so stale chats can be
 * cancelled on the next render; this only holds while the same instance is reused.
 */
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
import javax.inject.Inject
import timber.log.Timber

class AndroidNativeNotificationController @Inject constructor(
    private val context: Context
) : NotificationController {
    /**
     * Chat and mention notifications share this group key, so the summary bundles them. Update
     * notifications are not grouped.
     */
    private var groupKey: String = "ip.ralravio.NOTIFICATIONS"
    /**
     * Holds the chat ids currently posted as chat notifications, which are also their notification
     * ids. renderNotification rebuilds it, and the remove methods shrink it.
     */
    private val active: MutableSet<Int> = mutableSetOf()

    override fun renderNotification(unreadForChat: NotificationsForChat, data: List<NotificationsForChat>, silent: Boolean) {

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Each entry must hold at least one notification, since last() throws
        // NoSuchElementException on an empty list. The last notification supplies the chat id.
        val chatIds = data.map { d -> d.notifications.last().chatId }

        // remove unused for active notifications
        active.forEach { notificationForChat ->
            if(!chatIds.contains(notificationForChat)) {
                // Cancels chats that were shown before but are missing from data. For example,
                // active {3, 5} with data for 5 and 9 cancels 3.
                notificationManager.cancel(notificationForChat)
                Timber.d("Notification render: cancel inside active check")
            }
        }

        // Если уведомлений нет, то удаляем.
        if(data.count() == 0) {
            notificationManager.cancel(SUMMARY_ID)
            Timber.d("Notification render: cancel if no data")
        }

        // channel IDs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second channel, so this
            // can run on every render.
            val notificationChannel = NotificationChannel(
                context.resources.getString(R.string.default_notification_channel_id),
                context.getString(R.string.default_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }

        if(data.size > 0) {

            var notificationsCount = 0
            // Active is rebuilt from data, so after the loop it holds exactly the chat ids just
            // posted.
            active.clear()
            for (notificationsForChat in data) {
                val chatId = notificationsForChat.notifications.last().chatId
                // Posting under the chat id replaces that chat's earlier notification instead of
                // stacking a new one.
                notificationManager.notify(chatId, renderNotificationsForChat(notificationsForChat, silent))
                // The summary shows the total message count across chats. For example, 2 messages
                // in one chat and 3 in another give "5".
                notificationsCount += notificationsForChat.notifications.size
                active.add(chatId)
            }

            if(active.count() > 0) {

                // delete all notifications
                val deleteIntent = Intent(context, DeleteNotificationsReceiver::class.java)
                // This delete intent carries chat id 0 instead of a real chat id. It tells the
                // receiver that the summary, not a single chat, was dismissed.
                deleteIntent.putExtra(DELETE_CHAT_ID, 0)
                // The fixed request code 123 with FLAG_CANCEL_CURRENT means each render replaces
                // the previous summary's delete PendingIntent.
                val deletePendingIntent = PendingIntent.getBroadcast(context.applicationContext, 123, deleteIntent,  PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)

                // The summary is silent and alerts only once, so refreshing it never makes sound.
                // Only the chat notifications can alert.
                val notificationBuilder = NotificationCompat.Builder(context, context.resources.getString(R.string.default_notification_channel_id))
                    .setSmallIcon(R.drawable.ic_stat)
                    .setContentInfo(
                        context.resources.getString(
                            R.string.notifications_push_summary,
                            notificationsCount.toString()
                        )
                    )
                    .setGroup(groupKey)
                    .setOnlyAlertOnce(true)
                    .setNotificationSilent()
                    .setDeleteIntent(deletePendingIntent)
                    .setGroupSummary(true)

                // The fixed SUMMARY_ID means every render updates the same summary notification.
                notificationManager.notify(SUMMARY_ID, notificationBuilder.build())
                Timber.d("Notification render: notify")
            } else {
                notificationManager.cancel(SUMMARY_ID)
                Timber.d("Notification render: no active chats")
            }

        } else {
            Timber.d("Notification render: no data")
        }

    }

    /**
     * Builds one chat's notification in MessagingStyle, adding every notification in list order as
     * a message. Title, text, time and tap target come from the last notification. messagesCount
     * sets the badge number.
     */
    fun renderNotificationsForChat(notificationsForChat: NotificationsForChat, silent: Boolean): Notification {

        val chatTitle = notificationsForChat.notifications.last().title
        val chatId = notificationsForChat.notifications.last().chatId
        val messagesCount = notificationsForChat.notifications.count()
        val isPM = notificationsForChat.notifications.last().isChatPm

        // Create an Intent for the activity you want to start
        val resultIntent = Intent(context, AppActivity::class.java)

        resultIntent.putExtra(CHAT_ID, chatId)
        resultIntent.putExtra(POST_NO, notificationsForChat.notifications.last().postNo)
        // The content PendingIntent uses the chat id as its request code, which keeps the taps for
        // different chats apart.
        val resultPendingIntent = getPendingIntentForChat(chatId, resultIntent)

        val deleteIntent = Intent(context, DeleteNotificationsReceiver::class.java)
        deleteIntent.putExtra(DELETE_CHAT_ID, chatId)
        // The request code is negated, so chat 7 uses -7. This keeps it apart from the fixed 123
        // of the summary delete intent for positive ids.
        val deletePendingIntent = PendingIntent.getBroadcast(context.applicationContext, chatId*-1, deleteIntent,  PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)

        val content = notificationsForChat.notifications.last().text
        val personYou =
            Person.Builder()
                .setBot(false)
                .setIcon(IconCompat.createWithBitmap(notificationsForChat.icon))
                .setName("You")
                .build()
        val messagingStyle = NotificationCompat.MessagingStyle(personYou)
            .setConversationTitle(chatTitle)

        for (message in notificationsForChat.notifications) {
            // Each message's sender is built from its author name but uses the chat's icon, not a
            // per-author image.
            messagingStyle.addMessage(message.text, message.timestamp, Person.Builder()
                .setBot(false)
                .setIcon(IconCompat.createWithBitmap(notificationsForChat.icon))
                .setName(message.author)
                .build())
        }
        // notification related
        val notificationBuilder = NotificationCompat.Builder(context, context.resources.getString(R.string.default_notification_channel_id))
            .setContentTitle(chatTitle)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_stat)
            .setContentText(content)
            .setLargeIcon(notificationsForChat.icon)
            .setStyle(messagingStyle)
            .setWhen(notificationsForChat.notifications.last().timestamp)
            .setShowWhen(true)
            .setGroup(groupKey)
            .setDeleteIntent(deletePendingIntent)
            .setContentIntent(resultPendingIntent)
            .setNumber(messagesCount)
            .setCategory(Notification.CATEGORY_MESSAGE)


        // Silent only mutes this chat's notification. The summary is always silent.
        if (silent)
            notificationBuilder.setNotificationSilent()

        return notificationBuilder.build()
    }

    /**
     * Cancels one chat and drops it from active. The summary goes too once active is empty or the
     * system reports only one active notification.
     */
    override fun removeNotificationForChat(chatId: Int) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(chatId)
        active.remove(chatId)

        if(notificationManager.activeNotifications.size == 1 || active.size == 0) {
            notificationManager.cancel(SUMMARY_ID)
        }
    }

    override fun removeAllNotifications() {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll also removes this app's mention and update notifications, not only the chats
        // tracked in active.
        notificationManager.cancelAll()
        active.clear()
    }

    /**
     * Рендерим уведомление о личных сообщения и упоминаниях
     */
    override fun renderSingleNotification(notification: io.ralravio.core.model.notification.Notification, icon: Bitmap?) {

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val chatTitle = notification.title
        val chatId = notification.chatId
        // A mention is one message, so the badge number is always 1.
        val messagesCount = 1
        val isPM = notification.isChatPm

        // Create an Intent for the activity you want to start
        val resultIntent = Intent(context, AppActivity::class.java)

        val body = notification.text

        resultIntent.putExtra(CHAT_ID, chatId)
        resultIntent.putExtra(POST_NO, notification.postNo)
        val resultPendingIntent = getPendingIntentForChat(chatId, resultIntent)

        val deleteIntent = Intent(context, DeleteNotificationsReceiver::class.java)
        deleteIntent.putExtra(DELETE_CHAT_ID, chatId)
        val deletePendingIntent = PendingIntent.getBroadcast(context.applicationContext, chatId*-1, deleteIntent,  PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)

        // notification highlight
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                context.resources.getString(R.string.default_notification_mentions_channel_id),
                context.getString(R.string.default_notification_mentions_channel_name),
            NotificationManager.IMPORTANCE_HIGH
            )

            notificationManager.createNotificationChannel(notificationChannel)
        }

        // notification related
        val notificationBuilder = NotificationCompat.Builder(context, context.resources.getString(R.string.default_notification_mentions_channel_id))
            .setContentTitle(chatTitle)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_stat)
            .setLargeIcon(icon)
            .setWhen(notification.timestamp)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle())
            .setShowWhen(true)
            .setGroup(groupKey)
            .setContentIntent(resultPendingIntent)
            .setDeleteIntent(deletePendingIntent)
            .setNumber(messagesCount)
            .setCategory(Notification.CATEGORY_MESSAGE)


        // The tag holds chat ID and post number, so each mention gets its own notification, separate
        // from the chat's own, which has no tag. For example, chat 7 post 12 gives tag "...:7:12".
        notificationManager.notify("$NOTIFICATIONS_TAG:${notification.chatId}:${notification.postNo}", notification.chatId * notification.postNo, notificationBuilder.build())

    }

    /**
     * @param start true is for start update notification and false for finish update
     */
    override fun showUpdateNotification(start: Boolean, versionCode: Int) {
        // The start and end notifications differ in title, text, intent action and request code.
        // The request code is also the notification id, so each replaces only the previous one of
        // its own kind.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val chatTitle = if (start) context.getString(R.string.app_updater_start_notification_title) else context.getString(R.string.app_updater_end_notification_title)

        // Create an Intent for the activity you want to start
        val resultIntent = Intent(context, AppActivity::class.java)

        // Setting a different action on each intent keeps the start and end PendingIntents
        // distinct, apart from their request codes.
        if (start) resultIntent.action = "io.ralravio.UPDATE_START_ACTION" else resultIntent.action = "io.ralravio.UPDATE_END_ACTION"
        resultIntent.putExtra(VERSION_CODE, versionCode)
        // A start notification uses 2354 and an end notification 235234. These serve as both the
        // content request code and the notification id.
        val requestCode = if (start) UPDATE_START_REQUEST_CODE else UPDATE_END_REQUEST_CODE
        val resultPendingIntent = PendingIntent.getActivity(
            context.applicationContext,
            requestCode,
            resultIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val deleteIntent = Intent(context, DeleteNotificationsReceiver::class.java)
        if (start)
            deleteIntent.action = "io.ralravio.UPDATE_START_ACTION"
        else deleteIntent.action = "io.ralravio.UPDATE_END_ACTION"
        deleteIntent.putExtra(VERSION_CODE, versionCode)
        // Subtracting one gives the delete intent its own request code: 2353 for start and 235233
        // for end.
        val deletePendingIntent = PendingIntent.getBroadcast(
            context.applicationContext, requestCode - 1, deleteIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )

        // notification text
        val text =
            if (start) context.getString(R.string.app_updater_start_notification_subtitle) else context.getString(
                R.string.app_updater_end_notification_subtitle
            )

        // notification channel for updates
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The low-importance channel with vibration turned off keeps update notifications
            // quiet.
            val notificationChannel = NotificationChannel(
                context.resources.getString(R.string.default_notification_updatedr_channel_id),
                context.getString(R.string.default_notification_updates_channel_name),
                NotificationManager.IMPORTANCE_LOW)
            notificationChannel.enableVibration(false)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // notification build
        val notificationBuilder = NotificationCompat.Builder(context,
            context.resources.getString(R.string.default_notification_updatedr_channel_id)
        )
            .setContentTitle(chatTitle)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_stat)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle())
            .setShowWhen(true)
            .setContentIntent(resultPendingIntent)
            .setDeleteIntent(deletePendingIntent)
            .setCategory(Notification.CATEGORY_RECOMMENDATION)

        notificationManager.notify(requestCode, notificationBuilder.build())
    }

    /**
     * Chat and mention notifications for the same chat build equal intents under the same request
     * code, so they resolve to one PendingIntent. FLAG_UPDATE_CURRENT then makes both open
     * whatever postNo was set last.
     */
    private fun getPendingIntentForChat(chatId: Int, resultIntent: Intent): PendingIntent {
        return PendingIntent.getActivity(
            context.applicationContext,
            chatId,
            resultIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    companion object {
        const val POST_NO = "postNo"
        /**
         * CHAT_ID and DELETE_CHAT_ID share the key "chatId", one read by AppActivity and the other
         * by DeleteNotificationsReceiver.
         */
        const val CHAT_ID = "chatId"
        const val VERSION_CODE = "versionCode"
        const val NOTIFICATIONS_TAG = "NOTIFICATIONS_TAG"
        const val DELETE_INTENT = "io.ralravio.NOTIFICATIONS.DELETE_NOTIFICATIONS"
        const val DELETE_CHAT_ID = "chatId"
        /**
         * The summary's fixed notification id, used for every notify and cancel of the group
         * summary.
         */
        private const val SUMMARY_ID = -100
        private const val UPDATE_START_REQUEST_CODE = 2354
        private const val UPDATE_END_REQUEST_CODE = 235234
    }
}
