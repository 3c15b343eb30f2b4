/*
 * Request body for updating a reminder by id, setting its read flag and optionally a new remind
 * time.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class EditReminderRequest(
    @SerializedName("id") val id: Number,
    @SerializedName("is_read") val isRead: Boolean,
    @SerializedName("remind_time") val remindTime: OffsetDateTime?
)
