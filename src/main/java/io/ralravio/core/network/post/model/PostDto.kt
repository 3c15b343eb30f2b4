/*
 * Models one chat post read from JSON, where chat id, post number and author id are required and
 * the rest is optional.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * Kotlin callers may pass only the three ids; text and uuid then default to empty strings,
 * although uuid is nullable, and every other field defaults to null.
 */
data class PostDto(
    @SerializedName("chat_id") val chatId: Int,
    @SerializedName("post_no") val postNo: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("event") val event: PostEventDto? = null,
    @SerializedName("meta") val meta: MetaDto? = null,
    @SerializedName("reply_no") val replyNo: Int? = null,
    @SerializedName("uuid") val uuid: String? = "",
    @SerializedName("text") val text: String = "",
    @SerializedName("text_parsed") val textParsed: List<TextParsedDto>? = null,
    @SerializedName("time_created") val timeCreated: OffsetDateTime? = null,
    @SerializedName("time_edited") val timeEdited: OffsetDateTime? = null,
    @SerializedName("unique_name") val uniqueName: String? = null,
    @SerializedName("time_user_updated") val timeUserUpdated: OffsetDateTime? = null,
    @SerializedName("status") val status: String? = null
)
