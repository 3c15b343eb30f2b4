/*
 * Declares the drawing side of notifications. NotificationsRepository decides what to show from
 * stored rows, then calls these methods to render, remove or replace system notifications and the
 * update notice.
 */
package io.ralravio.core.data.notification

import android.graphics.Bitmap
import io.ralravio.core.model.notification.Notification
import io.ralravio.core.model.notification.NotificationsForChat

interface NotificationController {

    /**
     * allNotifications is every chat's group, sorted by timestamp. isSilentRefresh is true when a
     * read event triggers the re-render.
     */
    fun renderNotification(unreadForChat: NotificationsForChat, allNotifications: List<NotificationsForChat>, isSilentRefresh: Boolean)

    fun renderSingleNotification(notification: Notification, icon: Bitmap? = null)

    fun removeAllNotifications()

    fun removeNotificationForChat(chatId: Int)

    fun showUpdateNotification(start: Boolean, versionCode: Int)
}
