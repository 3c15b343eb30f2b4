/*
 * Builds a display Notification from a flat string map of message fields, such as author, text and
 * chat_id. It loads the chat from the database to get its thumbnail URL. The mapping blocks while
 * that lookup runs and fails if the chat is unknown.
 */
package io.ralravio.data.notification.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.data.chats.repository.ChatDelegate
import io.ralravio.data.notification.entity.Notification
import io.ralravio.data.url.UrlRepository
import javax.inject.Inject

class PayloadMapper @Inject constructor(
    private val urlRepository: UrlRepository,
    private val chatDelegate: ChatDelegate
) : Mapper {

    override fun map(o: Any): Notification {
        return map(o as Map<String, String>)
    }

    fun map(from: Map<String, String>): Notification {
        // The date, id and type fields are fixed at 0, 0 and "" instead of being read from the
        // map.
        val date = 0L
        val id = 0
        val type = ""
        val author = from["author"] ?: ""
        val text = from["text"] ?: ""
        // Calling equals on a nullable string gives false for a missing key, so only the exact
        // lowercase "true" enables the flag.
        val sound = from["sound"].equals("true")
        val light = from["light"].equals("true")
        val vibrate = from["vibrate"].equals("true")
        // A missing key gives 0, but a non-numeric value throws NumberFormatException.
        val chatId = from["chat_id"]?.toInt() ?: 0
        val postNo = from["post_no"]?.toInt() ?: 0
        val authorId = from["author_id"]?.toInt() ?: 0
        val chatName = from["chat_name"] ?: ""
        val isPm = from["chat_is_pm"].equals("true")
        // Private messages are titled with the author, and other chats with the chat name.
        val title = if (isPm) author else chatName
        // Blocks the calling thread until the chat lookup finishes, and throws if it yields null.
        val chat = chatDelegate.getChat(chatId).blockingGet()
            ?: throw Exception("$chatId not exist in database")
        val chatThumbUrl = urlRepository.getImageUrl(
            chat,
            chat.timeUpdated?.toEpochSecond() ?: 0L
        ).thumbUrl

        return Notification(
            id = id,
            type = type,
            title = title,
            chatID = chatId,
            postNo = postNo,
            userName = author,
            userId = authorId,
            msg = text,
            imageURL = chatThumbUrl,
            isPM = isPm,
            date = date
        )
    }
}
