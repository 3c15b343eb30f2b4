/*
 * Gson model pairing a chat id with a post number.
 */
package io.ralravio.core.network.branch

import com.google.gson.annotations.SerializedName

data class BranchInfoDto(
    @SerializedName("chat_id")
    val chatId: Int,
    @SerializedName("post_no")
    val postNo: Int,
)
