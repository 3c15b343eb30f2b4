/*
 * Holds a chat id with a nullable post count and last-read post number.
 */
package io.ralravio.core.storage.entity

data class ChatEntityUpdateStatus(
        val id: Int = 0,
        val posts_count: Int?,
        val last_read_post_no: Int?
)
