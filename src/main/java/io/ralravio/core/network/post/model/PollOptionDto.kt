/*
 * Describes one poll choice read from JSON: its id, text, vote count and the ids of users who
 * voted.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

data class PollOptionDto(
    @SerializedName("id") val id: Int,
    @SerializedName("text") val text: String,
    @SerializedName("count") val count: Int,
    @SerializedName("vote_users") val voteUsers: List<Int>
)
