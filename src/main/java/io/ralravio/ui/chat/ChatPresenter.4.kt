package io.ralravio.ui.chat

import com.jakewharton.rxrelay2.BehaviorRelay
import io.ralravio.core.data.file.DownloadsRepository
import io.ralravio.core.data.post.link.PostAction
import io.ralravio.core.data.post.link.LinkUtils
import io.ralravio.core.data.post.repository.BranchesRepository
import io.ralravio.core.data.presence.PresenceRepository
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.group.Group
import io.ralravio.core.model.post.FileUploadStatus
import io.ralravio.core.model.post.Folding
import io.ralravio.core.model.post.Meta
import io.ralravio.core.model.post.MetaReply
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostStates
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.model.post.items.BranchContext
import io.ralravio.core.model.post.items.PostEventItem
import io.ralravio.core.model.post.items.PostFileItem
import io.ralravio.core.model.post.items.PostFileUploadStatusItem
import io.ralravio.core.model.post.items.PostFoldingItem
import io.ralravio.core.model.post.items.PostPollItem
import io.ralravio.core.model.post.items.PostRobotItem
import io.ralravio.core.model.post.items.PostTextItem
import io.ralravio.core.model.presence.PresenceStatuses
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.ui.chat.interactors.PostsInteractor
import io.ralravio.ui.global.ErrorHandler
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class ChatPresenter(
    private val postsInteractor: PostsInteractor,
    private val errorHandler: ErrorHandler,
    private val currentUserHolder: CurrentUserHolder,
    internal val schedulers: SchedulersProvider,
    private val presenceRepository: PresenceRepository,
    private val urlRepository: UrlRepository,
    private val downloadsRepository: DownloadsRepository,
    private val branchesRepository: BranchesRepository
): BasePresenter<ChatView>() {

    private val postsRedrawObservable = BehaviorRelay.create<Any>()

    internal var normalPosts: List<Any> = emptyList()
    private val UUIDs = mutableMapOf<String, Post>()

    /**
     * This is the same map instance as ChatInMemoryHolder.uploadingFiles, so entries changed there
     * appear in the next redraw.
     */
    private val uploadingFiles: MutableMap<String, FileUploadStatus> = ChatInMemoryHolder.uploadingFiles

    private val chatUsers: MutableMap<Int, RalravioUser> = mutableMapOf()

    /**
     * Maps a linked post to the postNo values of the posts in this chat that link to it.
     */
    private val relatedPostsToListen: MutableMap<PostUid, MutableSet<Int>> = mutableMapOf()
    private val relatedChats: MutableMap<Int, Chat?> = mutableMapOf()
    private val groupsMentioned: MutableList<Group> = mutableListOf()
    private var branchesDisposable: Disposable? = null
    private val branchContextMapByBranchId = ConcurrentHashMap<Int, BranchContext>()

    private fun appendSideDataToSendingPosts(posts: Map<String, Post>): List<Post> {
        // The result is ordered newest first by timeCreated.
        return posts.map { item ->
            val fromRepoUser = presenceRepository.getPresences()[item.value.userId]
            val status = fromRepoUser?.status ?: PresenceStatuses.NA

            val localState = item.value.state
            // A sending post's state comes from whether its uuid is still in
            // ChatInMemoryHolder.UUIDs: SENDING if it is, BROKEN otherwise. The stored state is
            // used only to decide whether a copy is needed.
            val state = if (ChatInMemoryHolder.UUIDs.contains(item.key)) {
                PostStates.SENDING
            } else {
                PostStates.BROKEN
            }

            val meta = if (item.value.replyNo != null) {
                Meta(reply = MetaReply(name = "..."))
            } else null

            // A copy is made only when state, presence or meta differs, so unchanged posts keep
            // the same instance across redraws.
            if (state != localState || status != item.value.presenceStatus || meta != item.value.meta) {
                item.value.copy(state = state, presenceStatus = status, meta = meta)
            } else {
                item.value
            }
        }.sortedByDescending { it.timeCreated }
    }

    private fun addToRelatedListeningPost(relatedPostUid: PostUid, targetPost: Post) {
        // A set, so a post linking to the same related post several times is recorded once.
        val posts: MutableSet<Int> = relatedPostsToListen.getOrPut(relatedPostUid) { mutableSetOf() }
        posts.add(targetPost.postNo)
    }

    private fun checkNotFilledInternalLinks(posts: List<Post>) {

        var added = false

        posts.forEach { post  ->
            post
                .textParsed
                ?.forEach { textParsed ->
                    val parsedTags = textParsed.type == "link" && textParsed.calculatedValue == null
                    if (parsedTags) {
                        // Links that already carry a title don't need the related post
                        val skipTitle = textParsed.type == "link" && textParsed.title.isNullOrBlank()
                        if (skipTitle) {
                            val value = textParsed.value ?: ""
                            val action = LinkUtils.getLinkAction(value)

                            // Links whose postNo is 0 are not tracked.
                            if (action is PostAction && action.postNo != 0) {
                                val relatedPostUid = PostUid(action.chatId, action.postNo)
                                addToRelatedListeningPost(relatedPostUid, post)
                                // The chat is registered with a null value; only its key is set
                                // here.
                                relatedChats[action.chatId] = null
                                added = true
                            }
                        }


                    }
                }
        }

        // added is set for every qualifying link found in this pass, even one already tracked, so
        // the whole accumulated map is resubscribed each time.
        if (added && relatedPostsToListen.isNotEmpty()) {
            subscribeOnRelatedPosts(relatedPostsToListen)
        }

        if (added && relatedChats.isNotEmpty()) {
            subscribeOnRelatedChats(relatedChats)
        }
    }

    private fun checkForBranchContext(posts: List<Post>) {
        // Each call cancels the previous lookup, so only branch contexts for the latest post list
        // are still being fetched.
        branchesDisposable?.dispose()
        // Null and zero branch ids are skipped, so those posts never trigger a lookup.
        branchesDisposable = Flowable.fromIterable(posts.mapNotNull { p ->
            p.branchId?.takeIf { it != 0 }
        }).flatMap { branchId ->
            branchesRepository.getBranchContextByChatId(branchId)
        }.subscribeOn(schedulers.io()).observeOn(schedulers.ui()).subscribe({ branchContext ->
            branchContextMapByBranchId[branchContext.branchId] = branchContext
        }, {
            errorHandler.proceed(it)
            Timber.e(it)
        })
        branchesDisposable?.let { connect(it) }
    }

    private fun checkIfPartOfAGroup(posts: List<Post>) {
        // A set, so a group mentioned many times is requested once.
        val groupsNeeded = mutableSetOf<Int>()

        posts.forEach { post ->
            post.textParsed
                ?.forEach { textParsed ->
                    if (textParsed.type == "mention_group") {
                        textParsed.id?.let { mentionGroupId ->
                            groupsNeeded.add(mentionGroupId)
                        }
                    }
                }
        }

        val usedGroups = groupsMentioned.map { it.id }
        groupsNeeded.minus(usedGroups)

        subscribeOnGroupsNeeded(groupsNeeded)
    }

    private fun observeRedrawPostsThrottled() {
        // throttleLatest caps redraws at one per 400 ms. With ten requests in 100 ms, the first
        // runs at once and the last runs at about 400 ms.
        val redrawPosts = postsRedrawObservable.hide()
            .throttleLatest(400L, TimeUnit.MILLISECONDS)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { redrawPostsThrottled() },
                {
                    errorHandler.proceed(it)
                    Timber.e(it)
                }
            )

        connect(redrawPosts)
    }

    private fun redrawPostsThrottled() {
        // defer runs the list building on the computation scheduler when subscribed, not on the
        // thread that requested the redraw.
        val redrawPost = Single.defer {
            val allPosts = mutableListOf<Any>()
            val posts = appendSideDataToPosts(normalPosts)
            val sendingPosts = appendSideDataToSendingPosts(UUIDs)

            checkNotFilledInternalLinks(normalPosts.filterIsInstance<Post>())
            checkForBranchContext(normalPosts.filterIsInstance<Post>())
            checkIfPartOfAGroup(normalPosts.filterIsInstance<Post>())

            // Display order is: uploads oldest first, then sending posts newest first, then normal
            // posts.
            allPosts.addAll(uploadingFiles.values.sortedBy { it.timeCreated })
            allPosts.addAll(sendingPosts)
            allPosts.addAll(posts)

            val items = mutableListOf<Any>()
            for (item in allPosts) {
                // The first matching branch wins. The event branch excludes robots so that robot
                // posts reach their own branch. Items matching no branch are dropped.
                when {
                    item is FileUploadStatus -> {
                        items.add(PostFileUploadStatusItem(item))
                    }
                    postsInteractor.isItemPostText(item) -> {
                        val post = item as Post
                        val user = chatUsers[post.userId]
                        val avatarUrl = urlRepository.getImageUrl(
                            item,
                            user?.timeUpdated?.toInstant()?.toEpochMilli() ?: 0L
                        )
                        items.add(PostTextItem(post, getPostContext(post), avatarUrl, user?.name))
                    }
                    postsInteractor.isItemPostEvent(item) && !postsInteractor.isItemPostRobot(item) -> {
                        items.add(PostEventItem(item as Post))
                    }
                    postsInteractor.isItemPostFile(item) -> {
                        val post = item as Post
                        val file = post.file
                        val fileUrl = if (file != null) urlRepository.getImageUrl(file, 0L) else RalravioUrl()
                        val user = chatUsers[post.userId]
                        val avatarUrl = urlRepository.getImageUrl(
                            item,
                            user?.timeUpdated?.toInstant()?.toEpochMilli() ?: 0L
                        )
                        // -1L marks a post without a file.
                        val bytesLoaded = if (file != null) downloadsRepository.getBytesLoaded(file) else -1L
                        items.add(PostFileItem(post, getPostContext(post), avatarUrl, fileUrl, bytesLoaded, user?.name))
                    }
                    postsInteractor.isItemPoll(item) -> {
                        val post = item as Post
                        val user = chatUsers[post.userId]
                        val avatarUrl = urlRepository.getImageUrl(
                            item,
                            user?.timeUpdated?.toInstant()?.toEpochMilli() ?: 0L
                        )
                        // take(3) runs before unknown users are dropped, so fewer than three
                        // avatars can appear. distinct means a voter in several options counts
                        // once.
                        val voteUserIds = post.meta?.vote?.options?.map { it.voteUsers }?.flatten() ?: emptyList()
                        // Avatars of the first three distinct voters known in the chat
                        val voteUsersAvatars = voteUserIds.distinct().take(3)
                            .mapNotNull { chatUsers[it] }
                            .map { urlRepository.getImageUrl(it, it.timeUpdated?.toInstant()?.toEpochMilli() ?: 0L) }
                        items.add(
                            PostPollItem(
                                post,
                                getPostContext(post),
                                voteUsersAvatars,
                                avatarUrl,
                                user?.name,
                                currentUserHolder.userId
                            )
                        )
                    }
                    postsInteractor.isItemPostRobot(item) -> {
                        val avatarUrl = urlRepository.getImageUrl(item, 0L)
                        val post = item as Post
                        items.add(PostRobotItem(post, getPostContext(post), avatarUrl))
                    }
                    postsInteractor.isItemFolding(item) -> {
                        items.add(PostFoldingItem(item as Folding))
                    }
                }
            }
            Single.just(items)
        }
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    Timber.d("redraw_posts")
                    viewState.showPosts(it)
                },
                {
                    Timber.e(it)
                }
            )

        connect(redrawPost)
    }

    internal fun redrawPosts() {
        // The emitted value is ignored; only the signal matters.
        postsRedrawObservable.accept(Object())
    }

    private fun subscribeOnSending(chatId: Int) {
        val subSending = postsInteractor.getSendingPostsForChat(chatId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { posts ->
                    UUIDs.clear()
                    // The map is cleared first so it holds only the latest emission. An empty list
                    // returns before a redraw is requested.
                    if (posts.isEmpty()) return@subscribe
                    posts.forEach {
                        // Posts sharing a uuid overwrite each other, and the last one wins.
                        UUIDs[it.uuid ?: ""] = it
                    }
                    redrawPosts()
                },
                {
                    Timber.e(it)

                    errorHandler.proceed(it) {
                        Timber.e(it)
                    }
                }
            )

        connect(subSending)
    }

    /**
     * The posts are stored only when the Runnable runs. The redraw it requests goes through the
     * throttled relay.
     */
    private fun whenNewPostsOrChanged(posts: List<Post>) = object : Runnable {
        override fun run() {
            normalPosts = posts
            redrawPosts()
        }
    }

}
