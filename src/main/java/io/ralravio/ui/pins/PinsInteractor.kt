/*
 * Declares the RxJava operations the pins screen relies on: reading chats, posts and users,
 * opening one chat, and unpinning a post.
 */
package io.ralravio.ui.pins

import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.model.user.RalravioUser
import io.reactivex.Flowable
import io.reactivex.Single

interface PinsInteractor {
    /**
     * Being a Flowable, this may emit many times, unlike the one-shot Single methods below.
     */
    fun getChats(): Flowable<List<Chat>>
    fun getLocalChats(): Single<List<Chat>>
    fun getPosts(postsUids: List<PostUid>): Single<List<Post>>
    fun getUsersList(ids: List<Int>): Single<List<RalravioUser>>
    /**
     * Result type is Any, so callers can only use success or error.
     */
    fun unpinMessage(chatId: Int, postNo: Int): Single<Any>
    fun showChat(id: Int): Single<Chat>
}
