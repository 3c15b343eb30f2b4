/*
 * Gson model of a deferred post's payload. quote_range, reply_no and sender_ref may be null, and
 * Gson can leave missing non-null fields at null or zero.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

data class DeferredPostDataDto(
    @SerializedName("chat_id")
    val chatId: Int,
    @SerializedName("quote_range")
    val quoteRange: String?,
    @SerializedName("reply_no")
    val replyNo: Int?,
    @SerializedName("sender_ref")
    val senderRef: Int?,
    @SerializedName("text")
    val text: String,
    @SerializedName("user_id")
    val userId: Int,
)
