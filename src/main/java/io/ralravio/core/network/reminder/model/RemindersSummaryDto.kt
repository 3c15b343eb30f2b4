/*
 * Holds the reminder counters that the summary endpoint returns, each nullable. posts is a list of
 * integer lists, kept exactly as decoded.
 */
package io.ralravio.core.network.reminder.model

import com.google.gson.annotations.SerializedName

data class RemindersSummaryDto(
    @SerializedName("actual")
    val actual: Int?,
    @SerializedName("all")
    val all: Int?,
    @SerializedName("expired")
    val expired: Int?,
    @SerializedName("in_queue")
    val inQueue: Int?,
    @SerializedName("is_read")
    val isRead: Int?,
    @SerializedName("posts")
    val posts: List<List<Int>>?
)
