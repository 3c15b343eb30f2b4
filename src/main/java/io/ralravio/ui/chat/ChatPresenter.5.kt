package io.ralravio.ui.chat

import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.group.GroupsInteractor
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.data.presence.PresenceRepository
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.group.Group
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.model.presence.PresenceStatuses
import io.ralravio.core.network.utils.ApiUtils
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.ui.chat.interactors.PostsInteractor
import io.ralravio.ui.chat.interactors.TypingInteractor
import io.ralravio.ui.chat.scroll.ScrollManager
import io.ralravio.ui.chooseparagraph.ParagraphHolder
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.utils.CompleteManager
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ChatPresenter constructor(
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val postsInteractor: PostsInteractor,
    private val completeManager: CompleteManager,
    private val postsRepository: PostsRepository,
    private val chatsRepository: ChatsRepository,
    private val schedulers: SchedulersProvider,
    private val presenceRepository: PresenceRepository,
    private val groupsInteractor: GroupsInteractor,
    private val typingInteractor: TypingInteractor,
    private val scrollManager: ScrollManager
) : BasePresenter<ChatView>() {

    private var currentChat: Chat? = null

    private val postsAccumulator: MutableMap<Int, Post> = mutableMapOf()
    private val relatedPostsAccumulator: MutableMap<PostUid, Post> = mutableMapOf()
    private val relatedPostsToListen: MutableMap<PostUid, MutableSet<Int>> = mutableMapOf()

    // rerender only posts content on new related posts
    private val waitingForRelatedToRender: MutableSet<Int> = mutableSetOf()

    private val relatedChats: MutableMap<Int, Chat?> = mutableMapOf()

    private val groupsMentioned: MutableList<Group> = mutableListOf()

    private var visiblePosts: MutableSet<Int> = mutableSetOf()
    private val groupsAwaiting: MutableSet<Int> = mutableSetOf()

    private val listeningPosts: MutableList<PostUid> = mutableListOf()
    private val disposables: MutableList<Disposable> = mutableListOf()

    private var message: String = ""

    private val alreadyRequestedRelated: MutableMap<Int, MutableSet<Int>> = mutableMapOf()

    private fun subscribeOnGroupsNeeded(groupsNeeded: Set<Int>) {
        var neededMutable = groupsNeeded.toMutableSet()
        val awaitedNow = neededMutable - groupsAwaiting
        groupsAwaiting.addAll(awaitedNow)

        // When every needed group is already awaited, no request is made. Ids stay in
        // groupsAwaiting after this, so they are not requested again while in flight.
        if (awaitedNow.isEmpty()) return

        val sub = groupsInteractor.getGroupsListRemote(awaitedNow.toList())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { list ->
                    list?.let {
                        groupsMentioned.addAll(list)
                        groupsAwaiting - it.map { grp -> grp.id }
                        redrawPosts()
                    }
                },
                { e ->
                    Timber.e(e)

                    // even on error, clear groups waiting
                    groupsAwaiting.clear()
                }
            )
        connect(sub)
    }

    private fun subscribeOnRelatedPosts(
        relatedPostsToListen: Map<PostUid, Set<Int>>
    ) {
        // Both sides are turned into sets, so the order of listeningPosts does not affect the
        // comparison.
        val stableListeningSet = listeningPosts.toMutableSet()
        val stableNeeded = relatedPostsToListen.keys.toMutableSet()

        // nothing changed, keep current subscriptions
        if (stableListeningSet == stableNeeded) return

        // reinit set, do after check
        listeningPosts.clear()
        listeningPosts.addAll(relatedPostsToListen.keys)

        val chatsNums: MutableMap<Int, MutableSet<Int>> = mutableMapOf()

        relatedPostsToListen.keys.forEach {
            // Related posts are grouped by chat so that each chat gets one subscription. For
            // example, PostUid(5,10), PostUid(5,12) and PostUid(7,3) become {5: {10, 12}, 7: {3}}.
            chatsNums.getOrPut(defaultValue = { mutableSetOf() }, key = it.chatId).add(it.postNo)
        }

        // clear last subs
        disposables.forEach { it.dispose() }

        chatsNums.forEach { chatsData ->
            // subscribe
            disposables += postsRepository.subscribeOnPostsSet(
                chatId = chatsData.key,
                postsSet = chatsData.value,
                needRelations = true
            )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    { related ->
                        related.forEach {
                            relatedPostsAccumulator[PostUid(it.chatId, it.postNo)] = it

                            // mark posts that refer to this related post for rerender
                            relatedPostsToListen[PostUid(it.chatId, it.postNo)]?.let { is2Render ->
                                waitingForRelatedToRender.addAll(is2Render)
                            }
                        }

                        redrawPosts()
                    },
                    { error ->
                        Timber.e(error) // ignore
                    }
                )
            // request
            requestRelatedPosts(chatsData.key, chatsData.value)
        }
    }

    private fun subscribeOnRelatedChats(
        relatedChats: MutableMap<Int, Chat?>
    ) {
        if (relatedChats.isEmpty() && relatedChats.all { it.value != null }) return

        connect(chatsRepository
            .getChatsChanges(relatedChats.map { it.key } )
            .subscribe(
                { data ->
                    data.forEach {
                        // This parameter shadows the field of the same name, so updates go into
                        // the map the caller passed.
                        relatedChats[it.id] = it
                    }
                },
                { error ->
                    Timber.e(error)
                    errorHandler.proceed(error)
                }
            ))
    }

    /**
     * remembers requested post numbers per chat and loads the posts
     */
    private fun requestRelatedPosts(chatId: Int, nums: Set<Int>) {
        val filtered = nums.filter {
            !alreadyRequestedRelated.getOrPut(key = chatId, defaultValue = { mutableSetOf() })
                .contains(it)
        }
        alreadyRequestedRelated.getOrPut(key = chatId, defaultValue = { mutableSetOf() })
            .addAll(filtered)

        connect(
            postsRepository
                .localAndRemotePostsByNums(
                    chatId = chatId,
                    nums = nums
                )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    {},
                    {}
                )
        )
    }

    /**
     * Numbers already held in postsAccumulator are dropped, so only missing posts are requested.
     */
    private fun setFromRangeAndFilter(from: Int, to: Int): Set<Int> {
        return ApiUtils
            .postsSetFromRange(from, to)
            .filter { !postsAccumulator.containsKey(it) }
            .toSet()
    }

    fun unfoldDown(from: Int) {
        // The scroll manager waits on the post right after the unfold point. For example, from =
        // 120 requests the range 120..170 and waits on 121.
        val toFold = from + 1

        // Only the lowest visible post is kept. first() requires visiblePosts to be non-empty.
        visiblePosts.sortedBy { it }.let {
            val new = it.first()
            visiblePosts.clear()
            visiblePosts.add(new)
        }

        connect(
            postsRepository
                .localAndRemotePostsByNums(
                    chatId = getCurrChatId(),
                    nums = setFromRangeAndFilter(from, from + 50),
                )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    {
                        whenNewPostsOrChanged(it)
                    },
                    {
                        Timber.e(it)
                        errorHandler.proceed(it) { msg ->
                            Timber.d(msg)
                        }
                    }
                )
        )

        scrollManager.setAwaitingUnfoldDownOn(toFold)
    }

    fun unfoldUp(to: Int) {
        // Only the highest visible post is kept when unfolding upward. last() requires
        // visiblePosts to be non-empty.
        visiblePosts.sortedBy { it }.let {
            val new = it.last()
            visiblePosts.clear()
            visiblePosts.add(new)
        }

        connect(
            postsRepository
                .localAndRemotePostsByNums(
                    chatId = getCurrChatId(),
                    nums = setFromRangeAndFilter(to - 50, to),
                )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    {
                        whenNewPostsOrChanged(it)
                    },
                    {
                        errorHandler.proceed(it) { msg ->
                            Timber.d(msg)
                        }
                    }
                )
        )
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    fun onRefresh() {
        whenNewPostsOrChanged(emptyList())
    }

    fun sendMessage(replyPostNo: Int? = null) {
        // An empty draft sends nothing.
        if (message.isEmpty())
            return
        val uuid = ApiUtils.generatePostUUID()
        postsInteractor.sendMessagePost(
            getCurrChatId().toString(), message, replyPostNo, uuid, ParagraphHolder.getParagraphText()
        )
            .delay(2, TimeUnit.SECONDS)
            .flatMap {
                return@flatMap postsInteractor.removeBrokenPost(it.uuid)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.clearInput()
                // The uuid is registered when the send is subscribed, together with clearing the
                // input.
                ChatInMemoryHolder.UUIDs.add(uuid)
            }
            .subscribe(
                {},
                {
                    Timber.e(it)
                    // On failure the uuid is dropped and the posts are redrawn, so the pending
                    // entry no longer shows.
                    ChatInMemoryHolder.UUIDs.remove(uuid)
                    redrawPosts()
                }
            )
    }

    fun editPost(postId: Int, replyPostNo: Int? = null, quote: String? = null) {
        // An empty draft makes no edit.
        if (message.isEmpty())
            return

        connect(
            postsInteractor
                .editMessagePost(getCurrChatId(), postId, message, replyPostNo, quote)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.clearInput() }
                .subscribe(
                    {
                        Timber.d("post edited")
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    private fun tryComplete(wordInCursor: String?) {
        Timber.d("complete: $wordInCursor")
        when {
            wordInCursor.isNullOrEmpty() -> viewState.hideComplete()
            // "@@" must be tested before "@", because "@@dev" also starts with "@". "@@dev"
            // completes "dev" among groups only, "@dev" completes "dev", and a bare "@" completes
            // the empty string.
            wordInCursor[0].toString() == "@" -> when {
                wordInCursor.startsWith("@@") -> setComplete(wordInCursor.substring(2), groupOnly = true)
                wordInCursor.startsWith("@") -> setComplete(wordInCursor.substring(1))
            }
            else -> viewState.hideComplete()
        }
    }

    private fun setComplete(completeWord: String, groupOnly: Boolean = false) {
        currentChat?.let {
            val autocomplete = completeManager.getAutocomplete(it, completeWord, groupOnly)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    { list -> viewState.fillComplete2(list) },
                    { error -> errorHandler.proceed(error) { errorMessage: String -> Timber.e(errorMessage) } }
                )
            connect(autocomplete)
        }
    }

    fun onTextChange(value: String, selectionStart: Int) {
        // The send button is enabled only for text that is not blank.
        viewState.changeSendButtonState(!value.isBlank())
        val wordInCursor = TextUtils.getWordInPosition(value, selectionStart)
        tryComplete(wordInCursor)
        // The message is stored before the draft update and the confirmation check, which both
        // rely on it.
        message = value
        updateDraft()

        // Every text change sends a typing event for the current chat.
        typingInteractor.sendTypingEvent(getCurrChatId())
        checkIfConfirmationForSendNeeded(message)
    }

    private fun checkIfConfirmationForSendNeeded(message: String) {
        // With no current chat, or no member list, the member count is 0 and no presences match.
        val membersSize = this.currentChat?.threadUsersAll?.size?:0
        val membersPresences = presenceRepository.presences.filter {
            this.currentChat?.threadUsersAll?.contains(it.key) ?: false
        }
        val onlineMembersSize = if (membersPresences.isEmpty()) {
            0
        } else {
            membersPresences.filter {
                it.value.status == PresenceStatuses.ONLINE
            }.size
        }
        // The all-mention check runs first, so it wins over the online-mention check. With 12
        // members of whom 3 are online, an all-mention asks to confirm 12, and an online-mention
        // alone asks to confirm 0.
        if (TextUtils.containsAllMention(message) && membersSize>=10) {
            viewState.requestSendConfirmation(membersSize)
        } else if (TextUtils.containsOnlineMention(message) && onlineMembersSize>=10) {
            viewState.requestSendConfirmation(onlineMembersSize)
        } else {
            // A count of 0 is sent so that any earlier confirmation request is replaced.
            viewState.requestSendConfirmation(0)
        }

    }
}
