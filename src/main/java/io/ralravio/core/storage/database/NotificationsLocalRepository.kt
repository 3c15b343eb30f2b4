/*
 * Notification storage contract: create, list per chat or in full, count, and delete by
 * notification ids, by chat id, by chat id with lastRead, or all.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.entity.NotificationEntity

interface NotificationsLocalRepository {
    fun createNotification(notification: NotificationEntity)
    fun getNotificationsForChat(chatId: Int): List<NotificationEntity>
    fun deleteNotificationForChat(notificationIds: List<Int>)
    fun deleteNotificationForChatId(chatId: Int)
    fun deleteNotificationsForChat(chatId: Int, lastRead: Int)
    fun getNotifications(): List<NotificationEntity>
    fun deleteAllNotifications()
    fun getNotificationsCount(): Int
}
