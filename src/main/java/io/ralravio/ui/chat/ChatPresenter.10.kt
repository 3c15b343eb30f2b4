package io.ralravio.ui.chat

import io.ralravio.core.data.file.DownloadsRepository
import io.ralravio.core.data.post.repository.BranchesRepository
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.mentions.MentionsSummary
import io.ralravio.core.model.post.RalravioFile
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.reactions.ReactionItem
import io.ralravio.core.navigation.RouteRegistry
import io.ralravio.core.navigation.SharedRoute
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.events.Event
import io.ralravio.core.system.events.EventBus
import io.ralravio.core.system.events.EventType
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.chats.ChatsInteractor
import io.ralravio.ui.global.ErrorHandler
import timber.log.Timber

class ChatPresenter(
    private val chatInteractor: ChatInteractor,
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val chatBundle: ChatBundle,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val currentUserHolder: CurrentUserHolder,
    private val postsRepository: PostsRepository,
    internal val schedulers: SchedulersProvider,
    private val eventBus: EventBus,
    private val downloadsRepository: DownloadsRepository,
    private val chatsInteractor: ChatsInteractor,
    private val branchesRepository: BranchesRepository
) : BasePresenter<ChatView>() {

    companion object

    /**
     * Keyed by post number.
     */
    internal val postsAccumulator: MutableMap<Int, Post> = mutableMapOf()

    private val branchesList: MutableList<Chat> = mutableListOf()
    private val mentionsList: MutableList<MentionsSummary> = mutableListOf()

    private var currentChat: Chat? = null

    private var message: String? = null
    private var currentFileClickingDots: RalravioFile? = null
    private var mediaPermissionAction: MediaPermissionAction? = null

    fun leaveChat() {
        val disposable = chatInteractor
            .leaveChat(chatId = getCurrChatId())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doFinally {
                // Exits on both success and failure.
                flowRouter.exit()
            }
            .subscribe({
                chatInteractor.syncChats()
            }, {
                errorHandler.proceed(it) {
                    systemMessageNotifier.send(it)
                }
            })
        connect(disposable)
    }

    private fun observeSocketOpened() {
        val disposable = postsRepository
            .socketOpenedObservable()
            .flatMapSingle { postsRepository.syncChatById(getCurrChatId()) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
            }, {
                errorHandler.proceed(it)
                Timber.e(it)
            })
        connect(disposable)
    }

    fun onSettingsClick() {
        viewState.openSettings()
    }

    fun onShareClick(noSelection: Boolean = false) {
        // noSelection picks the file from the dots menu instead of the selected post. When there
        // is no file, nothing is downloaded.
        val file = if (noSelection) currentFileClickingDots else getSelectedPost()?.file
        if (file != null) {
            val disposable = downloadsRepository
                .downloadTo(
                    file = file,
                    saveLocation = DownloadsRepository.SaveLocation.INTERNAL_STORAGE
                )
                .doOnSubscribe { observeDownloadProgress() }
                .subscribe({
                    // A missing MIME type is passed as an empty string.
                    viewState.shareFile(it, file.mimeType ?: "")
                }, { Timber.e(it) })

            connect(disposable)
        }
    }

    fun onReactionClick(reactionCode: String, postNo: Int) {
        val chatId = currentChat?.id ?: return

        val disposable = chatInteractor
            .reactToPost(chatId, postNo, reactionCode, currentUserHolder.getUserId())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ post ->
                eventBus.send(Event(EventType.REACTION_CHANGED, post))
            }, {
                errorHandler.proceed(it) {
                    systemMessageNotifier.send(it)
                }
                Timber.e(it)
            })
        connect(disposable)
    }

    fun onLongReactionClick(reactionItem: ReactionItem) {
        flowRouter.navigateTo(
            Screens.usersReactedScreen(
                chatId = chatBundle.selectedChatId ?: return,
                postId = reactionItem.reactionIsForPostNo,
                reaction = reactionItem.reaction
            )
        )
    }

    fun onPollSubmit(post: Post, options: List<Int>) {
        val disposable = chatInteractor
            .submitVote(post = post, userId = currentUserHolder.getUserId(), pollIds = options)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({

            }, {
                errorHandler.proceed(it) {
                    systemMessageNotifier.send(it)
                }
                Timber.e(it)
            })
        connect(disposable)
    }

    fun onPollUsersClick(post: Post) {
        val pollId = post.meta?.vote ?: return
        flowRouter.navigateTo(Screens.pollDetailedScreen(pollId))
    }

    fun onEditorsClick(post: Post) {
        val editors = post.meta?.shareEditEditors ?: return
        flowRouter.navigateTo(Screens.postEditorsScreen(editors))
    }

    fun onRetractVoteClick() {
        getSelectedPost()?.let { post ->
            val disposable = chatInteractor
                .retractVote(post = post, userId = currentUserHolder.getUserId())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({

                }, {
                    errorHandler.proceed(it)
                    Timber.e(it)
                })
            connect(disposable)
        }
    }

    fun onTooltipClick(description: String) {
        flowRouter.navigateTo(Screens.tooltipScreen(description))
    }

    // Toggles the clicked checkbox and saves the rebuilt post text
    fun onCheckboxClick(postNo: Int, checkboxText: String) {
        // Returns without editing when the post is not in postsAccumulator. Every checkbox segment
        // whose text matches is flipped, so two checkboxes with the same text change together.
        val checkboxes = postsAccumulator[postNo]
            ?.textParsed
            ?.map { textParsed ->
                if (textParsed.type == "checkbox" && textParsed.text == checkboxText) {
                    // A checkbox counts as unchecked when its description holds none of
                    // TextUtils.CHECKBOX_SYMBOLS, so it becomes "[x](text)"; otherwise it becomes
                    // "[ ](text)". Other segments keep their value, with null as empty.
                    val noDescription = textParsed.description
                        .orEmpty()
                        .none { it in TextUtils.CHECKBOX_SYMBOLS }

                    if (noDescription) "[x](${textParsed.text})"
                    else "[ ](${textParsed.text})"
                }
                else textParsed.value.orEmpty()
            }
            ?: return

        // message has to hold the rebuilt text before editPost runs, and it is reset to ""
        // afterwards so the text is not left behind.
        message = checkboxes.joinToString("")
        editPost(postNo)
        message = ""
    }

    fun observeMentions() {
        val disposable = chatsInteractor
            .mentionsSummaryFlowable
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ mentions ->
                mentionsList.clear()
                mentionsList.addAll(mentions)
                // Both the mentions and the branches streams call setBranchStatus, so the status
                // is rebuilt from whichever list changed last.
                setBranchStatus()
            }, { throwable ->
                errorHandler.proceed(throwable) {
                    systemMessageNotifier.send(it)
                }
            })

        connect(disposable)
    }

    fun observeBranches() {
        // Without a current chat this queries parent id 0.
        val disposable = branchesRepository
            .getBranchesByParentIdReactive(currentChat?.id ?: 0)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ branches ->
                branchesList.clear()
                branchesList.addAll(branches)
                setBranchStatus()
            }, { throwable ->
                Timber.e(throwable)
                errorHandler.proceed(throwable) {
                    systemMessageNotifier.send(it)
                }
            })

        connect(disposable)
    }

    fun setBranchStatus() {
        // Only branches whose parentId equals the current chat id count. If there is no current
        // chat, only branches with a null parentId would match.
        val hasBranches = branchesList.any { it.parentId == currentChat?.id }

        // Null counters are read as 0. For example, lastReadPostNo 5 and postsCount 8 gives
        // unread, while both null gives 0 < 0 and no unread.
        val hasUnread = branchesList.any { branch ->
            (branch.parentId == currentChat?.id) && ((branch.lastReadPostNo ?: 0) < (branch.postsCount ?: 0))
        }

        // A branch has a mention when a summary with the same threadId reports newCount above 0.
        val hasMention = branchesList.any { branch ->
            (branch.parentId == currentChat?.id) && mentionsList.any { it.threadId == branch.id && it.newCount > 0 }
        }

        viewState.renderBranchesStatus(hasBranches, hasUnread, hasMention)
    }

    fun onBranchesListClick() {
        currentChat?.let { chat ->
            flowRouter.navigateTo(RouteRegistry.get(SharedRoute.BranchesList(chatId = chat.id)))
        }
    }

    fun onBranchRepliesClick(branch: Post) {
        // Deleted branch posts do not open.
        if (branch.isDeleted) return
        flowRouter.navigateTo(Screens.detailChatScreen(ChatBundle(branch.branchId)))
    }

    fun onResume() {
        ChatInMemoryHolder.currChatId = getCurrChatId()
    }

    fun onPause() {
        // -1 marks that no chat is in the foreground. onResume sets it back to the current id.
        ChatInMemoryHolder.currChatId = -1
    }

    fun onMediaPermissionGranted() {
        // The pending action runs once per grant and is cleared afterwards. A grant with nothing
        // pending does nothing.
        when (val action = mediaPermissionAction) {
            is MediaPermissionAction.SaveToDownloads -> saveFileToDownloads(action.noSelection)
            is MediaPermissionAction.SaveToGallery   -> saveFileToGallery(action.noSelection)
            // Without arguments this shares the selected post's file, not the dots-menu file.
            MediaPermissionAction.ShareFile          -> onShareClick()
            MediaPermissionAction.ShowAttachDialog    -> onAttachPermissionReceived()
            null -> {}
        }
        mediaPermissionAction = null
    }

    fun onRequestMediaPermissions(showAttachDialog: MediaPermissionAction) {
        // Stored before asking, so onMediaPermissionGranted knows what to resume. Any action is
        // accepted, despite the parameter name.
        mediaPermissionAction = showAttachDialog
        viewState.requestMediaPermissions()
    }
}

/**
 * Actions that wait for media permission before they run.
 */
sealed interface MediaPermissionAction {
    data class SaveToGallery(val noSelection: Boolean) : MediaPermissionAction
    data class SaveToDownloads(val noSelection: Boolean) : MediaPermissionAction
    data object ShareFile : MediaPermissionAction
    data object ShowAttachDialog : MediaPermissionAction
}
