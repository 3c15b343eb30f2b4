/*
 * Data class that Gson fills from the JSON keys chat_id, post_no and uuid.
 */
package io.ralravio.data.post.dto

import com.google.gson.annotations.SerializedName

data class SendPostResponse(
    @SerializedName("chat_id")
    val chatId: Int,
    @SerializedName("post_no")
    val postNo: Int,
    @SerializedName("uuid")
    val uuid: String,
)
