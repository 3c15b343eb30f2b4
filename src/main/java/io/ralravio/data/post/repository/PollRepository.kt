/*
 * Declares RxJava Single-returning operations for voting on a post's poll, withdrawing a user's
 * vote, and creating a poll in a chat.
 */
package io.ralravio.data.post.repository

import io.ralravio.data.post.domain.Post
import io.reactivex.Single

interface PollRepository {
    fun submitVote(post: Post, currentUserId: Int, options: List<Int>): Single<Any>
    fun retractVote(post: Post, currentUserId: Int): Single<Any>

    fun createPoll(
        chatId: Int,
        question: String,
        isMultichoice: Boolean,
        isAnonymous: Boolean,
        options: List<String>
    ):  Single<Any>
}
