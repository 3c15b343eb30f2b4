/*
 * Identifies a post by chat id and post number, using camel-case JSON keys.
 */
package io.ralravio.data.post.dto

import com.google.gson.annotations.SerializedName

data class PostUid(
    @SerializedName("chatId")
    val chatId: Int,
    @SerializedName("postNo")
    val postNo: Int
)
