/*
 * Converts notifications between the domain Notification and the stored NotificationEntity field
 * by field. The list overloads map each element in order.
 */
package io.ralravio.data.mappers

import io.ralravio.core.storage.entity.NotificationEntity
import io.ralravio.data.notification.entity.Notification
import javax.inject.Inject

class NotificationMapper @Inject constructor() {
    fun toEntity(notification: Notification): NotificationEntity {
        return NotificationEntity(
            id = notification.id,
            type = notification.type,
            title = notification.title,
            chatId = notification.chatId,
            postNo = notification.postNo,
            author = notification.author,
            authorId = notification.authorId,
            text = notification.text,
            iconUrl = notification.iconUrl,
            isChatPm = notification.isChatPm
        )
    }

    /**
     * The other ten fields are the same in both directions, so they survive a round trip
     * unchanged.
     */
    fun toDomain(notification: NotificationEntity): Notification {
        return Notification(
            id = notification.id,
            type = notification.type,
            title = notification.title,
            chatId = notification.chatId,
            postNo = notification.postNo,
            author = notification.author,
            authorId = notification.authorId,
            text = notification.text,
            iconUrl = notification.iconUrl,
            isChatPm = notification.isChatPm,
            timestamp = notification.timestamp
        )
    }

    fun toEntity(source: List<Notification>) =
        source.map { item -> toEntity(item) }

    fun toDomain(source: List<NotificationEntity>) =
        source.map { item -> toDomain(item) }
}
