/*
 * A bookmark with its chat and post resolved; each is null when its lookup failed.
 */
package io.ralravio.data.bookmark.model

import io.ralravio.data.chats.model.Chat
import io.ralravio.data.post.domain.Post
import java.time.OffsetDateTime

data class Bookmark(
    val timeCreated: OffsetDateTime,
    val chatId: Int,
    val chat: Chat?,
    val postId: Int,
    val post: Post?,
    val description: String,
    val url: String?
) {
    /**
     * True when either the chat or the post is missing.
     */
    fun isChatDeleted(): Boolean {
        return chat == null || post == null
    }
}
