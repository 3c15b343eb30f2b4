/*
 * Declares what the deferred-posts queue screen can do: load queued posts and the posts and users
 * they refer to, send a message, delete a queued post, hand one off for editing, and build its
 * menu. Results come back as RxJava Single or Observable, so nothing runs until a caller
 * subscribes.
 */
package io.ralravio.ui.deferredposts

import io.ralravio.data.post.domain.DeferredPost
import io.ralravio.data.post.domain.Post
import io.ralravio.data.post.dto.DeferredPostsResponse
import io.ralravio.data.post.dto.PostUid
import io.ralravio.data.post.dto.SendPostResponse
import io.ralravio.data.user.model.RalravioUser
import io.ralravio.ui.menu.MenuData
import io.reactivex.Observable
import io.reactivex.Single

interface DeferredPostsInQueueInteractor {

    fun getDeferredPosts(): Single<DeferredPostsResponse>

    fun getEditDeferredObserver(): Observable<DeferredPost>

    fun getPost(postUid: PostUid): Single<Post>

    /**
     * replyPostNo, uuid and quote default to null, so a plain message needs only chatId and
     * message.
     */
    fun sendMessagePost(chatId: String,
                        message: String,
                        replyPostNo: Int? = null,
                        uuid: String? = null,
                        quote: String? = null): Single<SendPostResponse>

    fun getLocalAndRemotePostsByUids(postsUids: List<PostUid>): Single<List<Post>>

    fun deleteDeferredPost(id: Int): Single<Any>

    fun goToSendTabToEditDeferredPost(deferredPost: DeferredPost)

    fun getUsers(ids: List<Int>): Single<List<RalravioUser>>

    fun getMenuForDeferredPosts(post: DeferredPost): List<MenuData>
}
