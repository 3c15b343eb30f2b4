/*
 * Serializable poll holding a question, options and answer totals; only voteUid is non-null, and
 * the companion holds two string constants.
 */
package io.ralravio.core.model.post

import java.io.Serializable

data class Poll(
    val anonymous: Boolean?,
    val chatId: Int?,
    val mode: String?,
    val options: List<PollOption>?,
    val question: String?,
    val totalAnswer: Int?,
    val totalUser: Int?,
    val userId: Int?,
    val voteUid: String,
) : Serializable {


    companion object{
        const val MORE = "more"
        const val ONE = "one"
    }
}
