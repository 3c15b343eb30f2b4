/*
 * Describes the message a reply points to: its in-thread number, its text and its author's id and
 * name, all optional.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

data class MetaReplyDto(
    @SerializedName("in_thread_no") val inThreadNo: Int? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("user_id") val userId: Int? = null,
    @SerializedName("user_name") val userName: String? = null,
)
