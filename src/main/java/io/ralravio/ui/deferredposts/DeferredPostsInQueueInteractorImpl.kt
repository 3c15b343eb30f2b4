/*
 * Implements the deferred-posts interactor by passing nearly every call straight to one of three
 * injected collaborators. Queries, sending and deletion go to the posts repository; the edit
 * stream and edit hand-off go to the deferred-posts delegate; user lookups go to the users
 * repository. No state is held here. The only logic of its own is attaching the current user's id
 * when sending and building a fixed menu.
 */
package io.ralravio.ui.deferredposts

import io.ralravio.R
import io.ralravio.data.post.DeferredPostsDelegate
import io.ralravio.data.post.domain.DeferredPost
import io.ralravio.data.post.domain.Post
import io.ralravio.data.post.dto.DeferredPostsResponse
import io.ralravio.data.post.dto.PostUid
import io.ralravio.data.post.dto.SendPostResponse
import io.ralravio.data.post.repository.PostsRepository
import io.ralravio.data.user.model.CurrentUserHolder
import io.ralravio.data.user.model.RalravioUser
import io.ralravio.data.user.repository.UsersRepository
import io.ralravio.ui.menu.MenuData
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class DeferredPostsInQueueInteractorImpl @Inject constructor(
        private val deferredPostsDelegate: DeferredPostsDelegate,
        private val postsRepository: PostsRepository,
        private val currentUserHolder: CurrentUserHolder,
        private val usersRepository: UsersRepository
) : DeferredPostsInQueueInteractor {

    override fun getDeferredPosts(): Single<DeferredPostsResponse> = postsRepository.getDeferredPosts()

    override fun getEditDeferredObserver(): Observable<DeferredPost> = deferredPostsDelegate.getEditDeferredObserver()

    override fun getPost(postUid: PostUid): Single<Post> = postsRepository.getPost(postUid)

    /**
     * Overrides inherit the interface's null defaults. The current user's id is read from
     * currentUserHolder at call time and passed to sendMessagePostAndStore, so callers never
     * supply a sender.
     */
    override fun sendMessagePost(chatId: String,
                                 message: String,
                                 replyPostNo: Int?,
                                 uuid: String?,
                                 quote: String?): Single<SendPostResponse> = postsRepository
            .sendMessagePostAndStore(chatId, message, replyPostNo, uuid, quote, currentUserHolder.getUserId())

    override fun getLocalAndRemotePostsByUids(postsUids: List<PostUid>): Single<List<Post>> =
            postsRepository.getLocalAndRemotePostsByUids(postsUids)

    override fun deleteDeferredPost(id: Int): Single<Any> = postsRepository.deleteDeferredPost(id)

    override fun goToSendTabToEditDeferredPost(deferredPost: DeferredPost) =
            deferredPostsDelegate.goToSendTabToEditDeferredPost(deferredPost)

    override fun getUsers(ids: List<Int>): Single<List<RalravioUser>> = usersRepository.getUsers(ids)

    /**
     * The menu does not depend on the post, since the argument is never read. Every post gets the
     * same three items in this order: send now, edit, then delete, each tagged with the menu id a
     * click handler can match on.
     */
    override fun getMenuForDeferredPosts(post: DeferredPost): List<MenuData> {
        return mutableListOf<MenuData>().apply {
            add(MenuData.Item(R.string.deferred_posts_menu_send_now, 0, R.id.menu_id_deferred_send_now))
            add(MenuData.Item(R.string.deferred_posts_menu_edit, 0, R.id.menu_id_deferred_edit))
            add(MenuData.Item(R.string.deferred_posts_menu_delete, 0, R.id.menu_id_deferred_delete))
        }
    }
}
