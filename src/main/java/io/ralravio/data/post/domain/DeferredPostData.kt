/*
 * Gson fills these fields from snake_case JSON keys.
 */
package io.ralravio.data.post.domain

import com.google.gson.annotations.SerializedName

data class DeferredPostData(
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
    val userId: Int
)
