/*
 * Holds one bookmark decoded by Gson from snake_case keys: its chat, post number, description and
 * creation time.
 */
package io.ralravio.core.network.bookmark.model

import com.google.gson.annotations.SerializedName

import java.time.OffsetDateTime

data class BookmarkDto(
    @SerializedName("time_created")
    val timeCreated: OffsetDateTime,
    @SerializedName("chat_id")
    val chatId: Int,
    @SerializedName("post_no")
    val postNo: Int,
    @SerializedName("description")
    val description: String,
)
