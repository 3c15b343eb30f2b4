/*
 * Carries the reaction counts keyed by string, the my_reaction string, a list of timed reactions
 * and a total, all read by Gson from snake_case JSON keys.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

data class ReactionsToPostResponse(
    @SerializedName("count_reaction")
    val countReaction: Map<String, Int>,
    @SerializedName("my_reaction")
    val myReaction: String,
    @SerializedName("time_reaction")
    val timeReaction: List<ReactionTimeDto>,
    @SerializedName("total")
    val total: Int,
)
