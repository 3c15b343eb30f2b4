/*
 * Reads a thread id and post number from JSON and converts them to a PostUid.
 */
package io.ralravio.data.post.dto

import com.google.gson.annotations.SerializedName

data class PostUidResponse(
    @SerializedName("thread_id")
    val threadId: Int,
    @SerializedName("post_no")
    val postNo: Int
) {
    /**
     * threadId fills chatId, so thread 7, post 3 gives PostUid(7, 3).
     */
    fun toPostUid(): PostUid {
        return PostUid(
            chatId = threadId,
            postNo = postNo
        )
    }
}
