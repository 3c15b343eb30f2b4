/*
 * Maps a mentions response with a count and two lists; both lists are nullable, so a missing key
 * yields null rather than an empty list.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName
import io.ralravio.core.network.mention.MentionDto
import io.ralravio.core.network.mention.MentionsSummaryDto

data class MentionsReponse(
    @SerializedName("count") val count: Int,
    @SerializedName("mentions") val mentions: List<MentionDto>?,
    @SerializedName("summary") val summary: List<MentionsSummaryDto>?
)
