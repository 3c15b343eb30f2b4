/*
 * Per-thread count of new mentions; both fields default to zero.
 */
package io.ralravio.data.mentions

import com.google.gson.annotations.SerializedName

data class MentionsSummary (
        @SerializedName("new_count")
        var newCount: Int = 0,
        @SerializedName("thread_id")
        var threadId: Int = 0
)
