/*
 * One poll answer read by Gson, carrying its vote count and voting user ids.
 */
package io.ralravio.data.post.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PollOption(
    @SerializedName("id") val id: Int,
    @SerializedName("text") val text: String,
    @SerializedName("count") val count: Int,
    @SerializedName("vote_users")val voteUsers: List<Int>
):Serializable
