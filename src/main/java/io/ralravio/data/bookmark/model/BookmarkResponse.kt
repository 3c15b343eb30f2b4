/*
 * Gson model of one bookmark record from the server; SerializedName maps the snake_case JSON keys
 * onto these fields.
 */
package io.ralravio.data.bookmark.model

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class BookmarkResponse(
    @SerializedName("time_created")
    val timeCreated: OffsetDateTime,
    @SerializedName("chat_id")
    val chatId: Int,
    @SerializedName("post_no")
    val postNo: Int,
    @SerializedName("description")
    val description: String
)
