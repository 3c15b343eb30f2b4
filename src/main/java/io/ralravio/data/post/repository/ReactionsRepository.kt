/*
 * Contract for sending a user's reaction to a post in a chat and for fetching that post's
 * reactions, each as an RxJava Single.
 */
package io.ralravio.data.post.repository

import io.ralravio.core.network.entity.response.ReactionsToPostResponse
import io.reactivex.Single

interface ReactionsRepository {
    fun reactToPost(
        chatId: Int,
        postNo: Int,
        reaction: String,
        currentUserId: Int
    ): Single<Any>

    fun getReactionsToPost(
        chatId: Int,
        postNo: Int
    ): Single<ReactionsToPostResponse>
}
