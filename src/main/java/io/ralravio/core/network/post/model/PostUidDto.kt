/*
 * Identifies one post by its chat id and its post number.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

data class PostUidDto(
    @SerializedName("chatId")
    val chatId: Int,
    @SerializedName("postNo")
    val postNo: Int
)
