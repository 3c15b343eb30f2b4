/*
 * Holds the count of new mentions for one thread, read from JSON.
 */
package io.ralravio.core.network.mention

import com.google.gson.annotations.SerializedName

data class MentionsSummaryDto(
    @SerializedName("new_count") val newCount: Int,
    @SerializedName("thread_id") val threadId: Int,
)
