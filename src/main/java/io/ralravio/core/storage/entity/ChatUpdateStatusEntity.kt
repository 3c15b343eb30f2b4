/*
 * Carries a chat's post count and last read post number, mapped from JSON keys by Gson.
 */
package io.ralravio.core.storage.entity

import com.google.gson.annotations.SerializedName

data class ChatUpdateStatusEntity(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("posts_count")
    val posts_count: Int?,
    @SerializedName("last_read_post_no")
    val last_read_post_no: Int?,
)
