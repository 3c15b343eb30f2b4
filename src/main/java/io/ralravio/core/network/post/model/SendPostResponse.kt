/*
 * Reply to a sent post, giving the chat id, the post number and a uuid string.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

data class SendPostResponse(
    @SerializedName("chat_id")
    val chatId: Int,
    @SerializedName("post_no")
    val postNo: Int,
    @SerializedName("uuid")
    val uuid: String
)
