/*
 * Links a bookmark to a chat and a post by id, with the loaded objects held alongside as nullable.
 */
package io.ralravio.core.model.bookmark

import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.post.Post
import java.time.OffsetDateTime

data class Bookmark(
    val timeCreated: OffsetDateTime,
    val chatId: Int,
    val chat: Chat?,
    val postId: Int,
    val post: Post?,
    val description: String,
    val url: String?,
) {
    /**
     * This is true if either object is null, so a missing post alone also marks the bookmark as
     * deleted.
     */
    val isChatDeleted get() = chat == null || post == null
}
