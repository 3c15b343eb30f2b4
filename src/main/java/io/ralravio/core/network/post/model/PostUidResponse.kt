/*
 * Gson model of a post reference as it arrives in search replies.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

data class PostUidResponse(
    @SerializedName("thread_id")
    val threadId: Int,
    @SerializedName("post_no")
    val postNo: Int
) {
    /**
     * Copies thread_id into chatId, so the thread id serves as the chat id.
     */
    fun toPostUid() = PostUidDto(threadId, postNo)
}
