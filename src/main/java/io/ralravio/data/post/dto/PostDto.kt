/*
 * Maps one post from JSON, where the chat id and post number locate it and the sender's user id
 * and text carry its content. Optional event, meta, reply number, parsed text, timestamps, unique
 * name and status add detail when present.
 */
package io.ralravio.data.post.dto

import com.google.gson.annotations.SerializedName
import io.ralravio.data.post.domain.Event
import io.ralravio.data.post.domain.Meta
import io.ralravio.data.post.domain.TextParsed
import java.time.OffsetDateTime

/**
 * Every field after userId has a default, so code can build a post from chatId, postNo and userId
 * alone. uuid is nullable but defaults to an empty string rather than null.
 */
data class PostDto(
    @SerializedName("chat_id")
    val chatId: Int,
    @SerializedName("post_no")
    val postNo: Int,

    // UserId of the user who sent the message
    @SerializedName("user_id")
    val userId: Int,

    @SerializedName("event")
    val event: Event? = null,

    @SerializedName("meta")
    val meta: Meta? = null,

    @SerializedName("reply_no")
    val replyNo: Int? = null,
    @SerializedName("uuid")
    val uuid: String? = "",


    @SerializedName("text")
    val text: String = "",
    @SerializedName("text_parsed")
    val textParsed: List<TextParsed>? = null,


    @SerializedName("time_created")
    val timeCreated: OffsetDateTime? = null,
    @SerializedName("time_edited")
    val timeEdited: OffsetDateTime? = null,

    @SerializedName("unique_name")
    val uniqueName: String? = null,
    @SerializedName("time_user_updated")
    val timeUserUpdated: OffsetDateTime? = null,
    @SerializedName("status" )
    val status: String? = null
)
