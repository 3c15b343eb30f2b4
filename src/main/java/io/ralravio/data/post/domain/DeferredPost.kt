/*
 * Gson maps the snake_case JSON keys onto these fields through SerializedName, nesting a
 * DeferredPostData under the data key.
 */
package io.ralravio.data.post.domain

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class DeferredPost(
    @SerializedName("chat_id")
    val chatId: Int,

    @SerializedName("data")
    val data: DeferredPostData,

    @SerializedName("id")
    val id: Int,

    @SerializedName("time_created")
    val timeCreated: OffsetDateTime,

    @SerializedName("time_sending")
    val timeSending: OffsetDateTime,

    @SerializedName("user_id")
    val userId: Int
)
