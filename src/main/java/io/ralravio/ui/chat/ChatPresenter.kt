package io.ralravio.ui.chat

import androidx.appcompat.view.ActionMode
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.ralravio.core.data.bookmark.repository.BookmarkRepository
import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.chatselection.ChatSelectionHolder
import io.ralravio.core.data.connection.ConnectionStatus
import io.ralravio.core.data.contacts.ContactsRepository
import io.ralravio.core.data.file.DownloadsRepository
import io.ralravio.core.data.file.GlobalUploadNotifier
import io.ralravio.core.data.group.GroupsInteractor
import io.ralravio.core.data.notification.NotificationController
import io.ralravio.core.data.post.PmReadStatusInteractor
import io.ralravio.core.data.post.PostDelegate
import io.ralravio.core.data.post.repository.BranchesRepository
import io.ralravio.core.data.post.repository.PostClipboardManager
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.data.presence.PresenceRepository
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.domain.chats.ChatUIDelegate
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.group.Group
import io.ralravio.core.model.mentions.MentionsSummary
import io.ralravio.core.model.post.FileUploadStatus
import io.ralravio.core.model.post.RalravioFile
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.model.post.items.BranchContext
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.model.user.RosterMeta
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.events.EventBus
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.legacy.ShareWrapper
import io.ralravio.ui.call.CallInteractorLegacy
import io.ralravio.ui.chat.interactors.PostsInteractor
import io.ralravio.ui.chat.interactors.TypingInteractor
import io.ralravio.ui.chat.scroll.ScrollManager
import io.ralravio.ui.chats.ChatsInteractor
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.utils.CompleteManager
import io.ralravio.utils.SizedQueue
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import timber.log.Timber

class ChatPresenter @Inject constructor(
    private val chatInteractor: ChatInteractor,
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val postsInteractor: PostsInteractor,
    private val chatBundle: ChatBundle,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val completeManager: CompleteManager,
    private val currentUserHolder: CurrentUserHolder,
    private val postsRepository: PostsRepository,
    private val bookmarksRepository: BookmarkRepository,
    private val chatsRepository: ChatsRepository,
    private val notificationController: NotificationController,
    private val schedulers: SchedulersProvider,
    private val presenceRepository: PresenceRepository,
    private val groupsInteractor: GroupsInteractor,
    private val shareWrapper: ShareWrapper,
    private val eventBus: EventBus,
    private val callInteractor: CallInteractorLegacy,
    private val usersRepository: UsersRepository,
    private val urlRepository: UrlRepository,
    private val typingInteractor: TypingInteractor,
    private val postClipboardManager: PostClipboardManager,
    private val resourceManager: ResourceManager,
    private val pmReadStatusInteractor: PmReadStatusInteractor,
    private val chatSelectionHolder: ChatSelectionHolder,
    private val globalUploadNotifier: GlobalUploadNotifier,
    private val contactsRepository: ContactsRepository,
    private val downloadsRepository: DownloadsRepository,
    private val chatUIDelegate: ChatUIDelegate,
    private val contextMenuDeleagate: ContextMenuDeleagate,
    private val chatsInteractor: ChatsInteractor,
    private val scrollManager: ScrollManager,
    private val postDelegate: PostDelegate,
    private val connectionStatus: ConnectionStatus,
    private val branchesRepository: BranchesRepository
) : BasePresenter<ChatView>() {

    // Every read re-evaluates the bundle. When no chat is selected, each access sends the user
    // message and logs again, then returns 0, so callers keep running against chat id 0 rather
    // than failing.
    private val currChatId: Int
        get() = chatBundle.selectedChatId ?: run {
            systemMessageNotifier.send("Something went wrong. You should go back to chats list")
            Timber.e("chatWrapper.selectedChatId is null!")
            // 0 is only the fallback id. Nothing here checks for it.
            0
        }

    // lifecycle
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The initial state comes from the stored draft. Since message starts as "", the send
        // button starts disabled.
        viewState.changeSendButtonState(message.isNotBlank())
        // The selection is set before any of the observers below start, so it is already in place
        // when posts are first filled and the chat subscription begins.
        chatBundle.postToShow?.toInt()?.let {
            chatSelectionHolder.setSelection(currChatId, it)
        }
        fillPrefetchedPosts()
        subscribeOnChat()
        observePresences()
        observeAppEvents()
        observeDownloadProgress()
        observeTyping()
        observeTypingThrottledSend()
        removePushNotifications()
        handleAppLinks()
        observeMarkRead()
        observePmReadStatus()
        observeSyncHistory()
        observeFilesUploading()
        subscribeOnPostsChanges()
        observeResendBrokenState()
        observeOnCallState()
        getCallState()
        observeRosterMeta()
        observeSocketOpened()
        observeRedrawPostsThrottled()
        loadBookmarksForChat()
        observeSocketConnection()
        observeMentions()
    }

    private fun loadBookmarksForChat() {
        this.bookmarksRepository.getBookmarksForChat(currChatId)
            .map { it.map { bookmark -> bookmark.postId }.toSet() }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    // The set is replaced rather than merged, so bookmarks that no longer exist
                    // drop out. An error leaves the previous contents unchanged.
                    bookmarks.clear()
                    bookmarks.addAll(it)
                },
                { Timber.e(it) }
            )
            .connect()
    }

    private fun observeRosterMeta() {
        contactsRepository.getRosterMetaFlowable()
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.ui())
            .subscribe({
                // The roster meta map is replaced whole on each emission instead of being merged.
                rosterMeta.clear()
                rosterMeta.putAll(it)
                // Chat UI data is rebuilt only once a chat is known. Roster meta that arrives
                // earlier is kept in the map and used when updateChatData runs later.
                currentChat?.let { chat ->
                    updateChatData(chat)
                }
            }, {
                Timber.e(it)
            })
            .connect()
    }

    private fun updateChatData(chat: Chat) {
        // The UI model is built on the computation scheduler and handed to the view on the UI
        // scheduler. Errors are only logged, and the view keeps its last data.
        Single
            .fromCallable { this.chatUIDelegate.getChatUiModel(chat, rosterMeta) }
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.ui())
            .subscribe({
                viewState.setChatData(
                    it,
                    this.currentUserHolder.userId
                )
            }, {
                Timber.e(it)
            })
            .connect()
    }

    companion object {
        const val PAGE_SIZE = 50
        private const val DOUBLE_MENTION = "@@"
        private const val MENTION = "@"
        const val HOW_MANY_USERS_TO_SHOW_ON_VOTED_PREVIEW = 3
        const val FILE_SIZE_MB_THRESHOLD = 200
        const val REPLY_PLACEHOLDER = "..."
        private const val POST_SYMBOL_COUNT_UNTIL_SHOW_MORE = 200
        /**
         * All time constants below are in milliseconds.
         */
        const val POST_REDRAW_MILLIS = 400L
        const val REQUEST_CONFIRMATION_USERS_THRESHOLD = 10
        const val POSTS_RECENT_CHANGES_SIZED_QUEUE_SIZE = 25
        const val MARK_READ_THROTTLE_TIME = 800L
        const val PM_READ_THROTTLE_TIME = 300L
        const val HISTORY_SYNC_THROTTLE_TIME = 800L
        const val FILE_DOWNLOAD_PROGRESS_UPDATE_MILLIS = 1000L
        const val UPDATE_TYPING_PER_MS = 1000L
        const val MARK_READ_DEBOUNCE_TIME = 300L
    }

    private var currentChat: Chat? = null
    private val postsAccumulator = mutableMapOf<Int, Post>()
    private var normalPosts: List<Any> = listOf()
    private var actionMode: ActionMode? = null

    private val UUIDs = mutableMapOf<String, Post>()
    private val uploadingFiles = mutableMapOf<String, FileUploadStatus>()
    // This starts already disposed, so it can be disposed or replaced before any download
    // subscription exists without a null check.
    private var downloadingDisposable: Disposable = Disposables.disposed()
    private val chatUsers = mutableMapOf<Int, RalravioUser>()
    private val relatedPostsAccumulator: MutableMap<PostUid, Post> = mutableMapOf()
    private val relatedPostsToListen = mutableMapOf<PostUid, MutableSet<Int>>()
    private val waitingForRelatedToRender: MutableSet<Int> = mutableSetOf()
    private val relatedChats: MutableMap<Int, Chat> = mutableMapOf()
    private val groupsMentioned = mutableListOf<Group>()
    private val branchContextMapByBranchId = ConcurrentHashMap<Int, BranchContext>()
    private val branchesList = mutableListOf<Chat>()
    private val mentionsList = mutableListOf<MentionsSummary>()
    private var lastReadPost = 0
    private var lastPostReadByOtherIfPm = 0

    private var lastPostCount: Int = 0
    private var isFillFired: Boolean = false

    // A BehaviorRelay replays its latest value, so a subscriber that attaches late still gets the
    // last redraw request.
    private val postsRedrawObservable: BehaviorRelay<Any> = BehaviorRelay.create()
    private val lastReadSet = mutableSetOf<Int>()
    private var visiblePosts = mutableSetOf<Int>()
    // A PublishRelay delivers only values emitted after subscription. Anything emitted before its
    // observer is set up is lost.
    private val markReadRelay = PublishRelay.create<Int>()
    private val syncHystoryRelay = PublishRelay.create<Int>()
    private val typingMap = mutableMapOf<Int, Pair<RalravioUser, Disposable>>()
    private var branchesDisposable: Disposable? = null
    private val showMoreMap = mutableMapOf<Int, Boolean>()
    private val rosterMeta = mutableMapOf<Int, RosterMeta>()
    private val bookmarks = mutableSetOf<Int>()
    private val selectedItems = HashSet<Int>()
    private val groupsAwaiting = mutableSetOf<Int>()
    private val listeningPosts = mutableListOf<PostUid>()
    private val disposables = mutableListOf<Disposable>()

    private var currentFileClickingDots: RalravioFile? = null
    private var mediaPermissionAction: MediaPermissionAction? = null

    private var subtitleOpened = false

    private var multiSelectMode = false
    private var isCalling = false
    private var replySelect: Int? = null
    private var isEditMode = false

    // Drops the change subscription of a post evicted from the recent queue
    private val postsChangesRecentIds = SizedQueue<Int>(POSTS_RECENT_CHANGES_SIZED_QUEUE_SIZE) { id ->
        postsChangesObservables.remove(id)?.dispose()
    }
    // Each entry is keyed by post id. It is removed and disposed when that id is evicted from
    // postsChangesRecentIds. The eviction lambda above reads this map only when it runs, which is
    // after construction, so declaring the map after the queue is fine.
    private val postsChangesObservables: MutableMap<Int, Disposable> = mutableMapOf()
    // The current draft text. Blank content keeps the send button disabled.
    private var message = ""
    private val alreadyRequestedRelated = mutableMapOf<Int, MutableSet<Int>>()
}
