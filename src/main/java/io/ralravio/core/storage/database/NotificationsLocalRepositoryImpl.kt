/*
 * Maps each notification call onto the notifications DAO of the injected database. The methods
 * return their results directly rather than as streams, and the class holds no state.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.AppDatabase
import io.ralravio.core.storage.entity.NotificationEntity
import javax.inject.Inject

class NotificationsLocalRepositoryImpl @Inject constructor(private val database: AppDatabase) :
    NotificationsLocalRepository {
    override fun createNotification(notification: NotificationEntity) =
        database.notificationsDao().insert(notification)

    override fun getNotificationsForChat(chatId: Int): List<NotificationEntity> =
        database.notificationsDao().getNotificationsForChat(chatId)

    /**
     * The list holds notification ids and goes to the DAO's id-based delete; no chat id is
     * involved.
     */
    override fun deleteNotificationForChat(notificationIds: List<Int>) =
        database.notificationsDao().deleteNotifications(notificationIds)

    /**
     * The chat id is forwarded unchanged as the only argument of the DAO call.
     */
    override fun deleteNotificationForChatId(chatId: Int) =
        database.notificationsDao().deleteNotificationsById(chatId)

    /**
     * chatId and lastRead are forwarded to the DAO in that order.
     */
    override fun deleteNotificationsForChat(chatId: Int, lastRead: Int) =
        database.notificationsDao().deleteNotificationsByLastRead(chatId, lastRead)

    override fun getNotifications(): List<NotificationEntity> = database.notificationsDao().getAll()

    override fun deleteAllNotifications() = database.notificationsDao().clearNotifications()

    override fun getNotificationsCount(): Int = database.notificationsDao().getAllCount()
}
