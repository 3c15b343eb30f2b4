/*
 * Loads the queue of deferred posts, adds each post's author name and, for replies, the post being
 * replied to, then hands a sorted list of items to the view. getDeferredPosts chains the loads and
 * writes into three caches (deferredPosts, userNamesMap, replyPosts). initViewModels later reads
 * those caches without reloading, so toggling the current-chat filter only rebuilds the list.
 * Clicking a post stores it in selectedPost, and the send, edit and delete actions all act on that
 * stored post, so onPostClick must come first.
 */
package io.ralravio.ui.deferredposts

import io.ralravio.core.mvp.BasePresenter
import io.ralravio.core.navigation.flow.FlowRouter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.data.post.domain.DeferredPost
import io.ralravio.data.post.domain.Post
import io.ralravio.data.post.domain.items.DeferredPostItem
import io.ralravio.data.post.dto.PostUid
import io.ralravio.data.url.UrlRepository
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.utils.ApiUtils
import io.reactivex.Observable
import javax.inject.Inject

class DeferredPostsInQueuePresenter @Inject constructor(
    private val interactor: DeferredPostsInQueueInteractor,
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val deferredBundle: DeferredBundle,
    private val urlGenerator: UrlRepository,
    private val schedulers: SchedulersProvider,
) : BasePresenter<DeferredPostsInQueueView>() {

    /**
     * When true, initViewModels keeps only posts whose chatId equals
     * deferredBundle.selectedChatId.
     */
    private var isForCurrentChatChecked = false
    /**
     * Set by onPostClick; reading it before that throws, because it is lateinit.
     */
    private lateinit var selectedPost: DeferredPost

    private var deferredPosts = listOf<DeferredPost>()
    private val userNamesMap = mutableMapOf<Int, String>()
    /**
     * Replied-to posts keyed by chat and post number, filled by getDeferredPosts and looked up in
     * initViewModels.
     */
    private val replyPosts = mutableMapOf<PostUid, Post>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getDeferredPosts()
    }

    fun getDeferredPosts() {

        // Each stage fills one cache. doFinally runs on success and on error alike, so the list is
        // rebuilt from whatever was cached up to that point.
        interactor.getDeferredPosts()
            .map { deferredPosts = it.posts }
            .flatMap { interactor.getUsers(deferredPosts.map { it.userId }) }
            .map {
                it.forEach {
                    // Null names become Unknown, and a repeated id overwrites its earlier entry.
                    userNamesMap.put(it.id, it.name ?: "Unknown")
                }
            }
            .flatMapObservable {
                // Only posts with a replyNo emit a pair: chatId 5 with replyNo 12 yields (5, 12),
                // fetched below as PostUid(5, 12). The ?: 0 only satisfies the nullable type.
                Observable.fromIterable(deferredPosts.filter { it.data.replyNo != null }
                    .map { Pair(it.chatId, it.data.replyNo ?: 0) })
            }
            .flatMapSingle { interactor.getPost(PostUid(it.first, it.second)) }
            .map {
                replyPosts[PostUid(it.chatId, it.postNo)] = it
            }

            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doFinally { initViewModels() }
            .subscribe(
                {},
                { errorHandler.proceed(it) }
            )
            .connect()
    }

    private fun initViewModels() {
        deferredPosts.filter {if (isForCurrentChatChecked) it.chatId == deferredBundle.selectedChatId else true }
            .map {
            // Reply text prefers the post's own quoteRange and falls back to the text of the
            // replied-to post. A post without replyNo is looked up as post number 0.
            DeferredPostItem(
                deferredPost = it,
                userName = userNamesMap[it.userId] ?: "Unknown",
                replyText = it.data.quoteRange
                    ?: replyPosts[PostUid(chatId = it.chatId, postNo = it.data.replyNo ?: 0)]?.text,
                userNameToReply = replyPosts[PostUid(chatId = it.chatId, postNo = it.data.replyNo ?: 0)]?.meta?.user?.name,
                avatarPath = urlGenerator.getImageUrl(it, ApiUtils.invalidateKey).thumbUrl
            )
        }.sortedBy { it.deferredPost.id }
            .let { viewState.submitList(it) }
    }

    fun onPostClick(post: DeferredPost) {
        selectedPost = post
        viewState.showPostMenu(interactor.getMenuForDeferredPosts(post))
    }

    fun onSendNowClick() {
        // Captured before the async chain, so the delete step removes this post even if
        // selectedPost is reassigned while the send is running.
        val post = selectedPost
        interactor.sendMessagePost(
            selectedPost.chatId.toString(),
            selectedPost.data.text,
            selectedPost.data.replyNo,
            null,
            selectedPost.data.quoteRange
        )
            .flatMap { interactor.getLocalAndRemotePostsByUids(listOf(PostUid(it.chatId, it.postNo))) }
            .flatMap { interactor.deleteDeferredPost(post.id) }

            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { flowRouter.exit() },
                { errorHandler.proceed(it) }
            )
            .connect()
    }

    fun onEditClick() {
        interactor.goToSendTabToEditDeferredPost(selectedPost)
    }

    fun onDeleteClick() {

        // On success the whole queue is reloaded, which refreshes all three caches.
        interactor.deleteDeferredPost(selectedPost.id)

            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { getDeferredPosts() },
                { errorHandler.proceed(it) }
            )
            .connect()
    }

    fun onOnlyForCurrentChatChange(isChecked: Boolean) {
        isForCurrentChatChecked = isChecked
        // Rebuilds the list from the caches without reloading anything.
        initViewModels()
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
