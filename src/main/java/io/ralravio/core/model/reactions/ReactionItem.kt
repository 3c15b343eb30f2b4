/*
 * A serializable record of one reaction on one post, with the ids of the users who reacted.
 */
package io.ralravio.core.model.reactions

import java.io.Serializable

data class ReactionItem(
    val reaction: String,
    val usersReacted: List<Int>,
    val isReactionFromCurUser: Boolean,
    val reactionIsForPostNo: Int
) : Serializable
