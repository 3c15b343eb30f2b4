/*
 * Maps a response whose only key, "summary", holds a list of MentionsSummaryDto entries.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName
import io.ralravio.core.network.mention.MentionsSummaryDto

data class MentionsSummaryReponse(
    @SerializedName("summary") val summary: List<MentionsSummaryDto>
)
