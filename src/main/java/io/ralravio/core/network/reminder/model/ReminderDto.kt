/*
 * Carries one reminder from the reminder endpoints, tied to a chat and a post number, with
 * optional display metadata.
 */
package io.ralravio.core.network.reminder.model

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * Apart from id, postNo and chatId, every field is nullable and so may be absent.
 */
data class ReminderDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("post_no")
    val postNo: Int,
    @SerializedName("chat_id")
    val chatId: Int,
    @SerializedName("remind_time")
    val remindTime: OffsetDateTime?,
    @SerializedName("expired")
    val expired: Boolean?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("meta")
    val meta: ReminderMetaDto?,
    @SerializedName("is_read")
    val isRead: Boolean?
)
