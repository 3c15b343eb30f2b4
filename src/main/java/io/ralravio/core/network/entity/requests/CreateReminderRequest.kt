/*
 * Request body for creating a reminder on a post in a chat, by a given author, at remindTime; a
 * null text is left out of the JSON under Gson's default null handling.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class CreateReminderRequest(
    @SerializedName("chat_id") val chatId: Int,
    @SerializedName("post_no") val postNo: Int,
    @SerializedName("author_id") val authorId: Int,
    @SerializedName("remind_time") val remindTime: OffsetDateTime,
    @SerializedName("text") val text: String?
)
