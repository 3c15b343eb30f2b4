/*
 * Builds a Notification from a push payload map and throws if the chat named by chat_id is not
 * stored. The title comes from the author for private chats, otherwise from chat_name, and
 * otherwise from the stored chat's xTitle. For reaction payloads the message is text composed by
 * getRactionText; for other types it is the payload text.
 */
package io.ralravio.core.data.notification.mapper

import android.content.Context
import io.ralravio.core.data.R
import io.ralravio.core.data.chats.repository.ChatDelegate
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.model.notification.Notification
import javax.inject.Inject

class PayloadMapper @Inject constructor(
    private val urlRepository: UrlRepository,
    private val chatDelegate: ChatDelegate,
    private val context: Context
) {

    @Throws(Exception::class)
    fun map(from: Map<String, String>, type: String): Notification {

        val author = from["author"] ?: ""
        val text = from["text"] ?: ""

        // Missing numeric keys default to 0, and non-numeric values throw NumberFormatException.
        val chatId = (from["chat_id"] ?: "0").toInt()
        val postNo = (from["post_no"] ?: "0").toInt()
        val authorId = (from["author_id"] ?: "0").toInt()

        var chatName = from["chat_name"] ?: ""
        val isPm = from["chat_is_pm"] == "true"

        if (isPm) {
            chatName = author
        }

        // blockingGet holds the calling thread until the chat lookup completes.
        val chat = chatDelegate.getChatRx(chatId).blockingGet()

        if (chatName.isEmpty() && chat != null) {
            chatName = chat.xTitle
        }

        if (chat == null) {
            throw Exception("$chatId not exist in database")
        } else {
            // The chat's update time in epoch seconds, or 0 when unset, is passed with the chat,
            // and only the thumbnail URL is used.
            val url = urlRepository.getImageUrl(chat, chat.timeUpdated?.toEpochSecond() ?: 0L)
            val thumb = url.thumbUrl


            val message = if (type == "reaction") {
                getRactionText(from)
            } else {
                text
            }


            return Notification(
                0,
                type,
                chatName,
                chatId,
                postNo,
                author,
                authorId,
                message,
                thumb,
                isPm,
                0L
            )
        }
    }

    /**
     * Builds up to three lines: the user name (skipped if blank), then the localized reaction
     * label, a space and the reaction, then the post text; for example, user "u", reaction "+1"
     * and post "hi" give u, label +1, hi on separate lines.
     */
    private fun getRactionText(data: Map<String, String>): String {
        val reaction = data["reaction"] ?: ""
        val postText = data["post_text"] ?: ""
        val userName = data["user_name"] ?: ""

        val builder = StringBuilder()
        if (userName.isNotBlank()) {
            builder.append(userName)
            builder.append("\n")
        }

        builder.append(context.resources.getString(R.string.notifications_push_reaction))
            .append(" ")
            .append(reaction)
            .append("\n")
            .append(postText)

        return builder.toString()
    }
}
