package io.ralravio.core.data.post.repository

import io.ralravio.core.model.post.Post
import io.reactivex.Single

interface PollRepository {

    fun createPoll(
        chatId: Int,
        question: String,
        isMultichoice: Boolean,
        isAnonymous: Boolean,
        options: List<String>
    ): Single<Any>

    /**
     * @param options can be an empty collection to retract the vote
     */
    fun submitVote(post: Post, currentUserId: Int, options: List<Int>): Single<Any>

    /**
     * Clears the current user's vote. submitVote with empty options has the same effect.
     */
    fun retractVote(post: Post, currentUserId: Int): Single<Any>
}
