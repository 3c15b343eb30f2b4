/*
 * Declares what the deferred-post queue screen needs: loading deferred posts with their related
 * posts and users, sending, deleting, starting an edit, and building each post's action menu.
 */
package io.ralravio.ui.deferredposts.queue

import io.ralravio.core.model.post.DeferredPost
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.network.post.model.SendPostResponse
import io.ralravio.core.presentation.menu.MenuData
import io.reactivex.Observable
import io.reactivex.Single

interface DeferredPostsInQueueInteractor {

    fun getDeferredPosts(): Single<List<DeferredPost>>

    /**
     * A stream rather than a one-shot Single, so subscribers can receive any number of deferred
     * posts over time.
     */
    fun getEditDeferredObserver(): Observable<DeferredPost>

    fun getPost(postUid: PostUid): Single<Post>

    /**
     * The optional arguments default to null here; Kotlin overrides inherit these defaults, so
     * callers may omit them when calling through an implementation.
     */
    fun sendMessagePost(
        chatId: String,
        message: String,
        replyPostNo:Int? = null,
        uuid: String? = null,
        quote: String? = null
    ) : Single<SendPostResponse>

    fun getLocalAndRemotePostsByUids(postsUids: List<PostUid>): Single<List<Post>>

    fun deleteDeferredPost(id: Int): Single<Any>

    fun goToSendTabToEditDeferredPost(deferredPost: DeferredPost)

    fun getUsers(ids: List<Int>): Single<List<RalravioUser>>

    /**
     * Returns the menu synchronously, unlike the Single-based loaders above.
     */
    fun getMenuForDeferredPosts(post: DeferredPost) : List<MenuData>
}
