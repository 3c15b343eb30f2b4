/*
 * Drives the screen that lists queued deferred posts: it loads them along with their authors'
 * names and the posts they reply to, builds the list items, and handles the per-post menu actions.
 * Loading fills the deferredPosts, userNamesMap and replyPosts fields, and initViewModels reads
 * those fields to build the list. The "only current chat" toggle rebuilds the list from these
 * fields without reloading. onPostClick must run before the send, edit and delete handlers,
 * because they read selectedPost, which is unset until then.
 */
package io.ralravio.ui.deferredposts.queue

import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.model.post.DeferredPost
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.model.post.items.DeferredPostItem
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.ui.deferredposts.DeferredBundle
import io.ralravio.ui.global.ErrorHandler
import io.reactivex.Observable
import javax.inject.Inject

class DeferredPostsInQueuePresenter @Inject constructor(
    private val interactor: DeferredPostsInQueueInteractor,
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val deferredBundle: DeferredBundle,
    private val urlGenerator: UrlRepository,
    private val schedulers: SchedulersProvider
) : BasePresenter<DeferredPostsInQueueView>() {

    private lateinit var selectedPost: DeferredPost
    private var isForCurrentChatChecked = false
    private var deferredPosts: List<DeferredPost> = listOf()
    /**
     * Author names keyed by user id; a reload overwrites entries but never removes them.
     */
    private val userNamesMap = mutableMapOf<Int, String>()
    /**
     * Replied-to posts keyed by chat id and post number, looked up when items are built.
     */
    private val replyPosts = mutableMapOf<PostUid, Post>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getDeferredPosts()
    }

    fun getDeferredPosts() {
        val disposable = interactor.getDeferredPosts()
            .flatMap {
                // Stored first so that later stages and initViewModels can read the list; the user
                // ids are then requested as they stand, and repeated ids are not removed.
                deferredPosts = it
                interactor.getUsers(it.map { deferredPost -> deferredPost.userId })
            }
            .map {
                // A user with a null name is shown as Unknown.
                it.forEach { user ->
                    userNamesMap[user.id] = user.name ?: "Unknown"
                }
            }
            // Load the posts that deferred posts reply to
            .flatMapObservable {
                // Emits one (chatId, replyNo) pair for each post that replies to something; if no
                // post does, the stream completes empty and still reaches doFinally.
                Observable.fromIterable(
                    deferredPosts.filter { deferredPost ->
                        deferredPost.data.replyNo != null
                    }.map { deferredPostForReply ->
                        Pair(
                            deferredPostForReply.chatId,
                            deferredPostForReply.data.replyNo ?: 0
                        )
                    }
                )
            }
            .flatMapSingle {
                // Each pair becomes one post request, and results are merged as they arrive, so
                // their order is not kept; this does not matter because they go into a map.
                interactor.getPost(PostUid(it.first, it.second))
            }
            .map {
                replyPosts[PostUid(it.chatId, it.postNo)] = it
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doFinally { initViewModels() }
            .subscribe({}) { errorHandler.proceed(it) }
        connect(disposable)
    }

    /**
     * Example: with posts in chats 5 and 7, selectedChatId 5 and the box checked, only the chat 5
     * posts remain, sorted by post id.
     */
    private fun initViewModels() {
        viewState.submitList(
            deferredPosts.filter {
                if (isForCurrentChatChecked) {
                    it.chatId == deferredBundle.selectedChatId
                } else {
                    true
                }
            }.map { deferredPost ->
                DeferredPostItem(
                    deferredPost,
                    userNamesMap[deferredPost.userId] ?: "Unknown",
                    deferredPost.data.quoteRange ?:
                    replyPosts[PostUid(deferredPost.chatId, deferredPost.data.replyNo ?: 0)]?.text,
                    replyPosts[PostUid(deferredPost.chatId, deferredPost.data.replyNo ?: 0)]?.meta?.user?.name,
                    urlGenerator
                        .getImageUrl(deferredPost, RalravioUrl.invalidateKey).thumbUrl
                )
            }.sortedBy {
                it.deferredPost.id
            }
        )
    }

    fun onPostClick(post: DeferredPost) {
        selectedPost = post
        viewState.showPostMenu(
            interactor.getMenuForDeferredPosts(post)
        )
    }

    fun onSendNowClick() {
        // Captured so the delete step targets the post that was sent, even if another click
        // reassigns selectedPost while the request runs.
        val post = selectedPost
        val disposable = interactor.sendMessagePost(
            selectedPost.chatId.toString(),
            selectedPost.data.text,
            selectedPost.data.replyNo,
            null,
            selectedPost.data.quoteRange
        )
            .flatMap { sendMessageResponse ->
                interactor.getLocalAndRemotePostsByUids(
                    listOf(
                        PostUid(
                            sendMessageResponse.chatId,
                            sendMessageResponse.postNo
                        )
                    )
                )
            }
            .flatMap {
                interactor.deleteDeferredPost(post.id)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ flowRouter.exit() }) { errorHandler.proceed(it) }
        connect(disposable)
    }

    fun onEditClick() {
        interactor.goToSendTabToEditDeferredPost(selectedPost)
    }

    fun onDeleteClick() {
        val disposable = interactor.deleteDeferredPost(selectedPost.id)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ getDeferredPosts() }) { errorHandler.proceed(it) }
        connect(disposable)
    }

    fun onOnlyForCurrentChatChange(isChecked: Boolean) {
        isForCurrentChatChecked = isChecked
        // Rebuilds from the cached fields without any network call.
        initViewModels()
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
