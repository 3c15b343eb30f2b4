/*
 * Carries a chat id plus nullable post counts, last message and update time; only the id is
 * mutable.
 */
package io.ralravio.core.storage.entity

import java.time.OffsetDateTime

data class ChatEntityUpdate(
        var id: Int = 0,
        val posts_count: Int?,
        val last_read_post_no: Int?,
        val last_msg: String?,
        val time_updated: OffsetDateTime?
)
