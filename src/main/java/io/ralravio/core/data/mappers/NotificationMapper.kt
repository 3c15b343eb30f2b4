/*
 * Converts notifications between the domain model and the storage entity. The list overloads map
 * each item in order.
 */
package io.ralravio.core.data.mappers

import io.ralravio.core.model.notification.Notification
import io.ralravio.core.storage.entity.NotificationEntity
import javax.inject.Inject

class NotificationMapper @Inject constructor() {

    /**
     * Copies every field except timestamp. The entity's timestamp is whatever the entity sets by
     * itself, not the domain value.
     */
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
     * Unlike toEntity, this direction copies timestamp. So a domain to entity to domain round trip
     * may end with a different timestamp from the one it started with.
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

    fun toEntity(source: List<Notification>) = source.map { toEntity(it) }

    /**
     * Returns a new list of the same size and order. An empty input gives an empty list.
     */
    fun toDomain(source: List<NotificationEntity>) = source.map { toDomain(it) }
}
