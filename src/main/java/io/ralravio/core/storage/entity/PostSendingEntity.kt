/*
 * Immutable record of a post being sent; every field has a default, so an instance can be built
 * with no arguments.
 */
package io.ralravio.core.storage.entity

import com.google.gson.JsonElement
import java.time.OffsetDateTime

/**
 * post_no defaults to Int.MAX_VALUE rather than zero, and reply_no is nullable but defaults to 0.
 */
data class PostSendingEntity(
        val chat_id: Int = 0,
        val post_no: Int = Int.MAX_VALUE,
        val event: JsonElement? = null,
        val meta: JsonElement? = null,
        val reply_no: Int? = 0,
        val uuid: String = "",
        val text: String = "",
        val text_parsed: JsonElement? = null,
        val time_created: OffsetDateTime? = null,
        val time_edited: OffsetDateTime? = null,
        val unique_name: String? = null,
        val user_id: Int = 0
)
