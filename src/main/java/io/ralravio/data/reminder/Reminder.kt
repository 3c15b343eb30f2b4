/*
 * Holds one reminder set on a post in a chat, with nullable time, status, text and meta fields;
 * is_read is its only mutable field.
 */
package io.ralravio.data.reminder

import io.ralravio.data.post.domain.Post
import java.time.OffsetDateTime

data class Reminder(
    val id: Int,
    val post_no: Int,
    val chat_id: Int,
    val remind_time: OffsetDateTime?,
    val expired: Boolean?,
    val text: String?,
    val meta: Meta?,
    var is_read: Boolean?,
    val post: Post?,
) {
    data class Meta(
        val title: String?,
        val author_id: Int?,
        val fromuniquename: String?,
        val name: String?,
        val text: String?,
    )
}
