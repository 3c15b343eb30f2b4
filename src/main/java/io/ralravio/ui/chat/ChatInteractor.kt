/*
 * Contract for chat operations, each returning an RxJava Single except syncChats: chat lookup,
 * remote sync, read marks, leaving and entering, post reactions, and submitting or retracting poll
 * votes.
 */
package io.ralravio.ui.chat

import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.post.Post
import io.reactivex.Single

interface ChatInteractor {
    fun syncChats()
    fun getChat(id: Int): Single<Chat>
    fun reactToPost(
        chatId: Int,
        postNo: Int,
        reaction: String,
        currentUserId: Int
    ): Single<Post>

    fun submitVote(post: Post, currentUserId: Int, options: List<Int>): Single<Any>
    fun retractVote(post: Post, currentUserId: Int): Single<Any>
    fun showChat(id: Int): Single<Chat>
    fun chatSync(chatId: Int): Single<List<Post>>
    fun markRead(chatId: Int, postNo: Int): Single<Int>
    fun leaveChat(id: Int): Single<Any>
    fun enterChat(id: Int): Single<Any>
}
