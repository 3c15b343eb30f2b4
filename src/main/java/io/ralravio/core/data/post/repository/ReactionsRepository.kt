/*
 * Declares two reaction operations. One reacts to a post and returns the resulting Post, and the
 * other fetches a post's reactions.
 */
package io.ralravio.core.data.post.repository

import io.ralravio.core.model.post.Post
import io.ralravio.core.network.entity.response.ReactionsToPostResponse
import io.reactivex.Single

interface ReactionsRepository {

    fun reactToPost(
        chatId: Int,
        postNo: Int,
        reaction: String,
        currentUserId: Int
    ): Single<Post>

    fun getReactionsToPost(chatId: Int, postNo: Int): Single<ReactionsToPostResponse>
}
