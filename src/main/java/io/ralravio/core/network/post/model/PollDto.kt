/*
 * Holds a poll read from JSON by Gson, with each property bound to the snake_case key named in its
 * SerializedName annotation and options kept as nested option objects.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

/**
 * Every field except voteUid is nullable, so callers must handle absent poll details.
 */
data class PollDto(
    @SerializedName("anonymous") val anonymous: Boolean?,
    @SerializedName("chat_id") val chatId: Int?,
    @SerializedName("mode") val mode: String?,
    @SerializedName("options") val options: List<PollOptionDto>?,
    @SerializedName("question") val question: String?,
    @SerializedName("total_answer") val totalAnswer: Int?,
    @SerializedName("total_user") val totalUser: Int?,
    @SerializedName("user_id") val userId: Int?,
    @SerializedName("vote_uid") val voteUid: String
)
