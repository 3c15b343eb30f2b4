/*
 * Carries a chat's update summary (post count, last read post number, last message and update
 * time) as a record that Gson fills from matching JSON keys.
 */
package io.ralravio.core.storage.entity

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * Only id has a default and can be reassigned.
 */
data class ChatUpdateEntity(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("posts_count")
    val posts_count: Int?,
    @SerializedName("last_read_post_no")
    val last_read_post_no: Int?,
    @SerializedName("last_msg")
    val last_msg: String?,
    @SerializedName("time_updated")
    val time_updated: OffsetDateTime?,
)
