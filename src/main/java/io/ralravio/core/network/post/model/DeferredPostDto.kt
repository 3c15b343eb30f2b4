/*
 * Gson model of one scheduled post with its owner, chat and payload. Both OffsetDateTime fields
 * need a java.time adapter registered with Gson.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class DeferredPostDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("chat_id")
    val chatId: Int,
    @SerializedName("data")
    val data: DeferredPostDataDto,
    @SerializedName("time_created")
    val timeCreated: OffsetDateTime,
    @SerializedName("time_sending")
    val timeSending: OffsetDateTime,
    @SerializedName("user_id")
    val userId: Int,
)
