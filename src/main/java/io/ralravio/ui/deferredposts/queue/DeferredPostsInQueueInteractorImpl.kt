/*
 * Implements the queue interactor mostly by forwarding calls: post loading, sending and deletion
 * go to PostsRepository, user lookup to UsersRepository, and the edit stream and edit request to
 * DeferredPostsDelegate. Only two methods add work of their own: getDeferredPosts maps the
 * repository response through DefferedPostMapper, and sendMessagePost supplies the current user's
 * id. The menu is built locally with no collaborator involved.
 */
package io.ralravio.ui.deferredposts.queue

import io.ralravio.R
import io.ralravio.core.data.post.DeferredPostsDelegate
import io.ralravio.core.data.post.mapper.DefferedPostMapper
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.post.DeferredPost
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.network.post.model.SendPostResponse
import io.ralravio.core.presentation.menu.MenuData
import io.ralravio.core.storage.CurrentUserHolder
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * All collaborators are supplied by constructor injection, so the class itself holds no state
 * beyond them.
 */
class DeferredPostsInQueueInteractorImpl @Inject constructor(
    private val deferredPostsDelegate: DeferredPostsDelegate,
    private val postsRepository: PostsRepository,
    private val currentUserHolder: CurrentUserHolder,
    private val usersRepository: UsersRepository,
    private val defferedPostMapper: DefferedPostMapper
) : DeferredPostsInQueueInteractor {

    override fun getDeferredPosts(): Single<List<DeferredPost>> {
        // The response wrapper is unwrapped to its posts list and each element is mapped one by
        // one, so an empty list gives an empty result and an exception thrown by the mapper fails
        // the Single.
        return postsRepository.getDeferredPosts().map { response ->
            response.posts.map { defferedPostMapper.map(it) }
        }
    }

    override fun getEditDeferredObserver(): Observable<DeferredPost> {
        // Returns the delegate's stream as is, with no filtering or scheduling added here.
        return deferredPostsDelegate.editDeferredObserver
    }

    override fun getPost(postUid: PostUid): Single<Post> {
        return postsRepository.getPost(postUid)
    }

    override fun sendMessagePost(
        chatId: String,
        message: String,
        replyPostNo:Int?,
        uuid: String?,
        quote: String?
    ): Single<SendPostResponse> {
        // The sender id is read from CurrentUserHolder on each call, not captured at construction.
        return postsRepository
            .sendMessagePostAndStore(chatId, message, replyPostNo, uuid, quote,
            currentUserHolder.userId)
    }

    override fun getLocalAndRemotePostsByUids(postsUids: List<PostUid>): Single<List<Post>> {
        return postsRepository.getLocalAndRemotePostsByUids(postsUids)
    }

    override fun deleteDeferredPost(id: Int): Single<Any> {
        return postsRepository.deleteDeferredPost(id)
    }

    override fun goToSendTabToEditDeferredPost(deferredPost: DeferredPost) {
        // Returns nothing; the delegate alone decides what follows the edit request.
        deferredPostsDelegate.goToSendTabToEditDeferredPost(deferredPost)
    }

    override fun getUsers(ids: List<Int>): Single<List<RalravioUser>> {
        return usersRepository.getUsers(ids)
    }

    override fun getMenuForDeferredPosts(post: DeferredPost): List<MenuData> {
        // A new mutable list is built on every call, so callers may change the returned list
        // without affecting later calls.
        val menu = mutableListOf<MenuData>()
        // Entries go in a fixed order: send now, edit, delete. Each pairs a string resource with
        // its own R.id value, and callers can use that id to tell the actions apart.
        menu.add(MenuData.Item(R.string.deferred_posts_menu_send_now, 0, R.id.menu_id_deferred_send_now))
        menu.add(MenuData.Item(R.string.deferred_posts_menu_edit, 0, R.id.menu_id_deferred_edit))
        menu.add(MenuData.Item(R.string.deferred_posts_menu_delete, 0, R.id.menu_id_deferred_delete))
        return menu
    }
}
