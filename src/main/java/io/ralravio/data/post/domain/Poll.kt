/*
 * Holds a poll that Gson fills from the JSON keys named in each @SerializedName, and it is
 * Serializable so it can be passed whole. Every field except voteUid is nullable, so callers must
 * handle absent values.
 */
package io.ralravio.data.post.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Poll(
    @SerializedName("anonymous") val anonymous: Boolean?,
    @SerializedName("chat_id") val chatId: Int?,
    @SerializedName("mode") val mode: String?,
    @SerializedName("options") val options: List<PollOption>?,
    @SerializedName("question") val question: String?,
    @SerializedName("total_answer") val totalAnswer: Int?,
    @SerializedName("total_user") val totalUser: Int?,
    @SerializedName("user_id") val userId: Int?,
    @SerializedName("vote_uid") val voteUid: String,
):Serializable {
    /**
     * Plain string constants; nothing in this class compares them with mode.
     */
    companion object {
        const val MORE = "more"
        const val ONE = "one"
    }
}
