/*
 * Drives the mentions list screen. It builds a map of request filters, sends pages from the
 * interactor into a paginator store, and turns paginator states into view items. Mentions that
 * have text are cached in mentionMap, so a single item can be rebuilt when a reaction, a database
 * update, a show-more toggle or a branch context changes; each rebuilt item goes back through the
 * paginator as UpdateItem or Rebind. Items are built on the io scheduler while clicks and results
 * arrive on the ui scheduler, which is why the maps are synchronized or concurrent.
 * onFirstViewAttach must run first: it sets the starting filter, wires up the paginator, then
 * restarts loading.
 */
package io.ralravio.ui.mentions

import io.ralravio.core.data.mentions.MentionSummary
import io.ralravio.core.data.post.PostDelegate
import io.ralravio.core.data.post.repository.BranchesRepository
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.model.post.items.BranchContext
import io.ralravio.core.model.reactions.ReactionItem
import io.ralravio.core.pagination.Paginator
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.events.EventBus
import io.ralravio.core.system.events.EventType
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.chat.ChatBundle
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.ui.global.list.Progress
import io.ralravio.ui.invites.acceptance.InviteAcceptanceBundle
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MentionsPresenter @Inject constructor(
    private val bundle: MentionsBundle,
    private val interactor: MentionsInteractor,
    private val flowRouter: FlowRouter,
    private val schedulers: SchedulersProvider,
    private val paginator: Paginator.Store<MentionSummary>,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val userHolder: CurrentUserHolder,
    private val postDelegate: PostDelegate,
    private val eventBus: EventBus,
    private val branchesRepository: BranchesRepository
) : BasePresenter<MentionsView>() {

    companion object {
        private const val PAGE = "page"
        private const val VERSION = "version"
        private const val LIMIT_PARAM = "limit"
        /**
         * Kept as a string because it goes straight into the string-valued filter map.
         */
        private const val LIMIT_SIZE = "50"
    }

    private var branchesDisposable: Disposable? = null
    /**
     * Query parameters for loadMentions; version and limit are always present, and changeFilter
     * puts them back after clearing the map.
     */
    private val mentionsFilter = mutableMapOf(VERSION to "2", LIMIT_PARAM to LIMIT_SIZE)
    /**
     * Expanded state per post; a missing entry counts as collapsed. It is also passed to
     * loadMentions, so newly loaded pages keep the user's expansion.
     */
    private val showMoreMap = linkedMapOf<PostUid, Boolean>()
    /**
     * Original mentions (not the rebuilt copies) that have a text item, keyed by post. Nothing
     * here clears it, so entries outlive filter changes and restarts.
     */
    private val mentionMap = linkedMapOf<PostUid, MentionSummary>()
    /**
     * Starts as disposed so the first observePostChange can call dispose unconditionally.
     */
    private var observePostsDisposable: Disposable = Disposables.disposed()
    /**
     * Written on the ui thread when contexts arrive and read on the io thread while items are
     * built, hence a concurrent map.
     */
    private val branchContextMapByBranchId: ConcurrentHashMap<Int, BranchContext> = ConcurrentHashMap()
    /**
     * Post ids of the branch posts whose contexts were last requested; checkForBranchContext
     * compares against it to skip repeat requests.
     */
    private val branchContextIdentifier: LinkedHashSet<PostUid> = linkedSetOf()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // With unread mentions only the unread flag is set; otherwise all five category flags are
        // set and unread is left out.
        if (bundle.hasUnreadMentions) {
            viewState.selectFilterUnread()
            fillFilter(unread = true)
        } else {
            viewState.selectFilterAll()
            fillFilter(all = true)
        }

        // Render and side-effect handlers must be in place before Restart, because Restart leads
        // straight to a LoadPage side effect and a render.
        initPaginator()
        paginator.proceed(Paginator.Action.Restart)
        observeReactions()
    }

    private fun observeReactions() {
        connect(
            eventBus
                .notifier
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ event ->
                    if (event.type == EventType.REACTION_CHANGED) {
                        (event.payload as? Post)?.let {
                            // Payloads that are not a Post are ignored; if the post is not cached,
                            // reloadMention fails and the error is only logged.
                            reloadMention(it.chatId, it.postNo, it)
                        }
                    }
                }, { Timber.e(it) })
        )
    }

    private fun initPaginator() {
        connect(paginator.sideEffects.subscribe({
            when (it) {
                is Paginator.SideEffect.LoadPage -> loadBookmarksPage(it.currentPage)
                is Paginator.SideEffect.ErrorEvent -> errorHandler.proceed(it.error) { systemMessageNotifier.send(it) }
            }
        }, { Timber.e(it) }))

        paginator.render = {
            when (it) {
                is Paginator.State.Empty -> {
                    // The unread filter shows the NoMentions placeholder when nothing is found,
                    // while other filters show an empty list; EmptyError always shows the
                    // placeholder.
                    if (mentionsFilter["unread"] == "1") {
                        viewState.setMentionsData(listOf(NoMentions))
                    } else {
                        viewState.setMentionsData(listOf())
                    }
                }
                is Paginator.State.Data -> redrawMentionsData(it.data)
                is Paginator.State.EmptyError -> viewState.setMentionsData(listOf(NoMentions))
                is Paginator.State.EmptyProgress -> viewState.setMentionsData(listOf(Progress))
                is Paginator.State.FullData -> redrawMentionsData(it.data)
                is Paginator.State.NewPageProgress -> redrawMentionsData(it.data, true)
                is Paginator.State.Refresh -> redrawMentionsData(it.data)
            }
        }
    }

    /**
     * The item list is built on io. Each mention with a text item is cached and its text rebuilt
     * with the current show-more flag and branch contexts; other mentions are kept as they are.
     * The database watch and branch requests are then refreshed, and the list reaches the view on
     * ui.
     */
    private fun redrawMentionsData(data: List<MentionSummary>, appendProgress: Boolean = false) {
        connect(
            Single
                .fromCallable {
                    mutableListOf<Any>().apply {
                        // Chat ids and post numbers go into separate sets, so the watch covers
                        // every combination: posts (1,5) and (2,7) give chats {1,2} and posts
                        // {5,7}.
                        val chatIds = mutableSetOf<Int>()
                        val posts = mutableSetOf<Int>()
                        val mentions = mutableListOf<MentionSummary>()
                        data.forEach {
                            val mention = it
                            chatIds.add(mention.postUid.chatId)
                            posts.add(mention.postUid.postNo)
                            if (mention.postTextItem != null) {
                                // The unmodified mention is cached, so reloadMention later finds
                                // it and hands it to UpdateItem as the old item.
                                synchronized(mentionMap) { mentionMap[mention.postUid] = mention }
                                mention.copy(postTextItem = postDelegate.getPostItemText(
                                    mention.postTextItem!!.post,
                                    isShowMore = synchronized(showMoreMap) { showMoreMap[mention.postUid] } ?: false,
                                    users = emptyMap(),
                                    branches = branchContextMapByBranchId
                                )).also { mention ->
                                    mentions.add(mention)
                                }
                            } else {
                                mentions.add(mention)
                            }
                        }
                        addAll(mentions)
                        // Runs inside the io callable and replaces the previous watch on every
                        // redraw.
                        observePostChange(chatIds, posts)
                        val branchPosts = data
                            .mapNotNull { it.post }
                            .filter { it.branchId != null && it.branchId != 0 }
                        checkForBranchContext(branchPosts)
                        if (appendProgress) {
                            add(Progress)
                        }
                    }
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    viewState.setMentionsData(it)
                }, {
                    errorHandler.proceed(it) { systemMessageNotifier.send(it) }
                })
        )
    }

    private fun observePostChange(chats: MutableSet<Int>, posts: MutableSet<Int>) {
        // Only one database watch is active at a time.
        observePostsDisposable.dispose()
        observePostsDisposable = interactor
            .subscribeOnUpdatesInDatabase(chats, posts)
            .throttleLast(1, TimeUnit.SECONDS)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // A post is rebuilt only if it is cached and its hashCode differs from the cached
                // post's; posts that are not cached are logged and skipped.
                it.forEach { post ->
                    if (synchronized(mentionMap) { mentionMap[PostUid(post.chatId, post.postNo)] } != null) {
                        if (synchronized(mentionMap) { mentionMap[PostUid(post.chatId, post.postNo)] }?.post.hashCode() != post.hashCode()) {
                            Timber.tag("observePostChange").d("reload post  ${post.postNo}")
                            reloadMention(post.chatId, post.postNo, post)
                        }
                    } else {
                        Timber.tag("observePostChange").d("Mentions not exist")
                    }
                }
            }, {
                Timber.e(it)
            })
            .also { connect(it) }
    }

    private fun loadBookmarksPage(page: Int) {
        // The page number is written into the shared filter map, so each request carries the other
        // filters unchanged.
        mentionsFilter[PAGE] = page.toString()

        connect(interactor
            .loadMentions(mentionsFilter, showMoreMap, branchContextMapByBranchId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // The paginator merges the page into its state and calls render.
                paginator.proceed(Paginator.Action.NewPage(page, it))
            }, {
                errorHandler.proceed(it) { systemMessageNotifier.send(it) }
            }))
    }

    private fun checkForBranchContext(posts: List<Post>) {
        // Skip reloading when the same set of branch posts was already requested
        val postIdentities = posts.map { it.postUid }.toSet()
        // Sets are compared, so order does not matter, and an empty list against an empty set also
        // returns early.
        if (postIdentities == branchContextIdentifier) {
            return
        }

        // The identifier set is replaced before the request, so an identical later call returns
        // early even if this request fails.
        branchContextIdentifier.apply {
            clear()
            addAll(postIdentities)
        }

        // Cancels context requests still running for the previous set of branches.
        branchesDisposable?.dispose()
        branchesDisposable = Flowable.fromIterable(
            posts.mapNotNull { it.branchId }.filter { it != 0 }
        )
            .flatMap {
                Timber.tag("===test").d("check for branch context")
                // One request per branch id; with flatMap, results arrive in whatever order they
                // finish, and a repeated id is requested again.
                branchesRepository.getBranchContextByChatId(it)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ context ->
                branchContextMapByBranchId[context.branchId] = context
                // Every context that arrives causes a Rebind and so another redraw; that redraw
                // sees the same branch post set and returns early, which stops a request loop.
                paginator.proceed(Paginator.Action.Rebind)
            }, {
                errorHandler.proceed(it)
                Timber.e(it)
            })
            .also { connect(it) }
    }

    fun onBranchRepliesClick(branch: Post) {
        // Deleted branch posts do not open anything.
        if (branch.isDeleted()) {
            return
        }

        flowRouter.navigateTo(
            Screens.detailChatScreen(ChatBundle(branch.branchId))
        )
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    fun changeFilter(
        all: Boolean,
        personal: Boolean,
        group: Boolean,
        pm: Boolean,
        reply: Boolean,
        keyword: Boolean,
        unread: Boolean
    ) {
        // Clearing also removes page, unread and any category flags, so only the new selection is
        // applied.
        mentionsFilter.clear()
        mentionsFilter[VERSION] = "2"
        mentionsFilter[LIMIT_PARAM] = LIMIT_SIZE

        // fillFilter's parameter order (all, unread, personal…) differs from this method's, so the
        // arguments are passed in that order.
        fillFilter(all, unread, personal, group, pm, reply, keyword)
        restartLoading()
    }

    private fun fillFilter(
        all: Boolean = false,
        unread: Boolean = false,
        personal: Boolean = false,
        group: Boolean = false,
        pm: Boolean = false,
        reply: Boolean = false,
        keyword: Boolean = false
    ) {
        // Flags are only ever added as "1"; a category is off because its key is absent, never
        // "0".
        if (all || reply) mentionsFilter["reply"] =
            "1"
        if (all || keyword) mentionsFilter["keyword"] =
            "1"
        if (all || pm) mentionsFilter["pm"] = "1"
        if (all || personal) mentionsFilter["personal"] =
            "1"
        if (all || group) mentionsFilter["group"] = "1"
        if (unread) mentionsFilter["unread"] = "1"
    }

    private fun restartLoading() {
        paginator.proceed(Paginator.Action.Restart)
    }

    /**
     * A null list marks every mention read; progress is shown while it runs, and on success the
     * list restarts from the first page.
     */
    fun onReadAllClick() {
        connect(
            interactor.readMentions(null)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.showProgress(true) }
                .doAfterTerminate { viewState.showProgress(false) }
                .subscribe({ restartLoading() }, { Timber.e(it) })
        )
    }

    fun onLoadMore() {
        paginator.proceed(Paginator.Action.LoadMore)
    }

    fun onReplyClick(chatId: Int, replyNo: Int) {
        flowRouter.navigateTo(Screens.detailChatScreen(ChatBundle(chatId, replyNo)))
    }

    fun onGroupClicked(id: Int) {
        flowRouter.navigateTo(Screens.groupScreen(id))
    }

    fun onShowMoreClick(chatId: Int, postNo: Int) {
        // Only this post's flag changes; reloadMention rebuilds its text using the new flag.
        synchronized(showMoreMap) { showMoreMap[PostUid(chatId, postNo)] = true }
        reloadMention(chatId, postNo)
    }

    fun onShowLessClick(chatId: Int, postNo: Int) {
        synchronized(showMoreMap) { showMoreMap[PostUid(chatId, postNo)] = false }
        reloadMention(chatId, postNo)
    }

    fun onPostClick(post: Post) {
        // A mention is marked read only if it is cached; navigation happens either way.
        val mention = synchronized(mentionMap) { mentionMap[PostUid(post.chatId, post.postNo)] }
        if (mention != null) {
            readMention(mention.id)
        }

        flowRouter.navigateTo(
            Screens.detailChatScreen(ChatBundle(post.chatId, post.postNo))
        )
    }

    fun onReactionClick(chatId: Int, reaction: String, reactionIsForPostNo: Int) {
        // The updated post returned by the reaction call is used directly, so the cache is not
        // searched.
        connect(interactor.reactToPost(chatId, reactionIsForPostNo, reaction, userHolder.userId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                reloadMention(it.chatId, it.postNo, it)
            }, {
                errorHandler.proceed(it) { systemMessageNotifier.send(it) }
                Timber.e(it)
            }))
    }

    private fun reloadMention(chatId: Int, postNo: Int, newPost: Post? = null) {
        connect(
            Single.fromCallable {
                // Without newPost, the cached posts are searched by chat and post number; if none
                // is found, requireNotNull throws and the error is only logged.
                val post = requireNotNull(newPost ?: synchronized(mentionMap) { mentionMap.values
                    .mapNotNull { it.postTextItem?.post }
                    .find { it.postNo == postNo && it.chatId == chatId } })
                // The mention must be cached under the post's key, or the rebuild fails the same
                // way.
                val mention = requireNotNull(synchronized(mentionMap) { mentionMap[PostUid(post.chatId, post.postNo)] })
                val newMention = mention.copy(postTextItem = postDelegate.getPostItemText(
                    post,
                    isShowMore = synchronized(showMoreMap) { showMoreMap[mention.postUid] } ?: false,
                    users = emptyMap(),
                    branches = branchContextMapByBranchId
                ))
                MentionUpdate(mention, newMention)
            }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    // The paginator replaces the old item with the new one, matched as the pair
                    // built above.
                    paginator.proceed(Paginator.Action.UpdateItem(it.old, it.new))
                }, {
                    Timber.e(it)
                })
        )
    }

    fun onLongReactionClick(chatId: Int, reactionItem: ReactionItem) {
        flowRouter.navigateTo(Screens.usersReactedScreen(chatId, reactionItem.reactionIsForPostNo, reactionItem.reaction))
    }

    fun onEditorsClick(post: Post) {
        // Nothing happens when the post has no meta or no editors list.
        post.meta?.shareEditEditors?.let {
            flowRouter.navigateTo(
                Screens.postEditorsScreen(it)
            )
        }
    }

    fun readMention(mentionId: Int) {
        // Fire-and-forget: success does nothing and errors are only logged.
        connect(interactor.readMentions(listOf(mentionId))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ }, { Timber.e(it) }))
    }

    fun openChat(chatId: Int, postNo: Int? = null) {
        flowRouter.navigateTo(Screens.detailChatScreen(ChatBundle(chatId, postNo)))
    }

    fun acceptInvite(inviteKey: String) {
        flowRouter.navigateTo(Screens.inviteAcceptanceScreen(InviteAcceptanceBundle(inviteKey)))
    }

    fun openUser(userId: Int) {
        openUserDetails(userId)
    }

    fun onUsernameClick(uniqueName: String) {
        connect(interactor.getUsersByUniqueNames(listOf(uniqueName))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // A null result opens nothing.
                it?.let {
                    openUserDetails(it.id)
                }
            }, {
                errorHandler.proceed(it)
                Timber.e(it)
            }))
    }

    private fun openUserDetails(userId: Int) {
        // The current user's own id leads to profile settings instead of the user info screen.
        if (userId == userHolder.userId) {
            flowRouter.navigateTo(Screens.profileSettingsScreen)
        } else {
            flowRouter.navigateTo(Screens.userInfoScreen(userId))
        }
    }

    fun onUserClick(id: Int) {
        openUserDetails(id)
    }

    fun onTooltopClick(description: String) {
        flowRouter.navigateTo(Screens.tooltipScreen(description))
    }
}
