/*
 * Describes optional metadata attached to a reminder, every field of which may be absent.
 */
package io.ralravio.core.network.reminder.model

import com.google.gson.annotations.SerializedName

data class ReminderMetaDto(
    @SerializedName("title")
    val title: String?,
    @SerializedName("author_id")
    val authorId: Int?,
    @SerializedName("fromuniquename")
    val fromUniqueName: String?,
    @SerializedName("text")
    val text: String?
)
