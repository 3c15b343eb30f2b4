/*
 * Drives the chat screen. On first attach it opens a long set of Rx subscriptions that load the
 * chat, its posts, presences, typing, calls, uploads, bookmarks and branches, and it answers view
 * callbacks such as clicks, text changes and menu picks. Fetched posts are merged into
 * postsAccumulator by post number and folded into normalPosts by FoldingDelegate. Every change
 * only calls redrawPosts, which feeds a throttled relay; redrawPostsThrottled then rebuilds the
 * full PostItem list, with uploads and still-sending posts, and hands it to the view. Selection,
 * edit mode, reply target and input text live in fields and are mirrored into a draft by
 * updateDraft. Nearly all results are observed on the UI scheduler, so the mutable maps and sets
 * are read and written from UI-thread callbacks.
 */
package io.ralravio.ui.chat

import android.net.Uri
import androidx.appcompat.view.ActionMode
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.ralravio.R
import io.ralravio.core.data.bookmark.repository.BookmarkRepository
import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.chatselection.ChatSelectionHolder
import io.ralravio.core.data.connection.ConnectionStatus
import io.ralravio.core.data.contacts.ContactsRepository
import io.ralravio.core.data.datetime.DateTimeLabel
import io.ralravio.core.data.file.DownloadsRepository
import io.ralravio.core.data.file.GlobalUploadNotifier
import io.ralravio.core.data.group.GroupsInteractor
import io.ralravio.core.data.notification.NotificationController
import io.ralravio.core.data.post.PmReadStatusInteractor
import io.ralravio.core.data.post.PostDelegate
import io.ralravio.core.data.post.PostUtils
import io.ralravio.core.data.post.link.BotAction
import io.ralravio.core.data.post.link.LinkUtils
import io.ralravio.core.data.post.link.PostAction
import io.ralravio.core.data.post.repository.BranchesRepository
import io.ralravio.core.data.post.repository.PostClipboardManager
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.data.presence.PresenceRepository
import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.domain.chats.ChatUIDelegate
import io.ralravio.core.domain.foldings.FoldingDelegate
import io.ralravio.core.extension.getFileSizeMegaBytes
import io.ralravio.core.model.call.CallState
import io.ralravio.core.model.call.CallStatus
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.chat.ChatNotFoundException
import io.ralravio.core.model.chat.ChatSimpleUiModel
import io.ralravio.core.model.group.Group
import io.ralravio.core.model.mentions.MentionsSummary
import io.ralravio.core.model.post.FileUploadStatus
import io.ralravio.core.model.post.Folding
import io.ralravio.core.model.post.Meta
import io.ralravio.core.model.post.MetaReply
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostStates
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.model.post.RalravioFile
import io.ralravio.core.model.post.TextParsed
import io.ralravio.core.model.post.items.BranchContext
import io.ralravio.core.model.post.items.PostContext
import io.ralravio.core.model.post.items.PostEventItem
import io.ralravio.core.model.post.items.PostFileItem
import io.ralravio.core.model.post.items.PostFileUploadStatusItem
import io.ralravio.core.model.post.items.PostFoldingItem
import io.ralravio.core.model.post.items.PostItem
import io.ralravio.core.model.post.items.PostPollItem
import io.ralravio.core.model.post.items.PostRobotItem
import io.ralravio.core.model.post.items.PostTextItem
import io.ralravio.core.model.presence.PresenceInfo
import io.ralravio.core.model.presence.PresenceStatuses
import io.ralravio.core.model.reactions.ReactionItem
import io.ralravio.core.model.reactions.actualReacions
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.model.user.RosterMeta
import io.ralravio.core.navigation.RouteRegistry
import io.ralravio.core.navigation.SharedRoute
import io.ralravio.core.network.error.ApiErrorDto
import io.ralravio.core.network.utils.ApiUtils
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.menu.MenuData
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.events.Event
import io.ralravio.core.system.events.EventBus
import io.ralravio.core.system.events.EventType
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.legacy.ShareWrapper
import io.ralravio.navigation.Screens
import io.ralravio.ui.call.CallInteractorLegacy
import io.ralravio.ui.chat.interactors.PostsInteractor
import io.ralravio.ui.chat.interactors.TypingInteractor
import io.ralravio.ui.chat.scroll.ScrollManager
import io.ralravio.ui.chats.ChatsInteractor
import io.ralravio.ui.chats.ContextMenuData
import io.ralravio.ui.chooseparagraph.ParagraphHolder
import io.ralravio.ui.deferredposts.DeferredBundle
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.ui.invites.acceptance.InviteAcceptanceBundle
import io.ralravio.utils.CompleteManager
import io.ralravio.utils.OpenChatLink
import io.ralravio.utils.ShareMediaLink
import io.ralravio.utils.ShareMultiMediaLink
import io.ralravio.utils.ShareTextLink
import io.ralravio.utils.ShareTextMediaLink
import io.ralravio.utils.SizedQueue
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import pl.aprilapps.easyphotopicker.MediaFile
import timber.log.Timber

/**
 * Presenter of ChatView; viewState calls go to that view. The chat it shows is fixed by
 * chatBundle, whose selectedChatId is read throughout through currChatId.
 */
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

    // Falls back to 0 when the bundle holds no chat id. Every such read sends the user message and
    // logs again, and the caller goes on with 0 as the chat id.
    private val currChatId: Int
        get() = chatBundle.selectedChatId ?: run {
            systemMessageNotifier.send("Something went wrong. You should go back to chats list")
            Timber.e("chatWrapper.selectedChatId is null!")
            0
        }

    // lifecycle
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // message starts empty, so the send button begins disabled unless text was already stored.
        viewState.changeSendButtonState(message.isNotBlank())
        // A post number passed in the bundle becomes the saved selection for this chat before any
        // loading starts. setInputToDraftPostText later reads it back through chatSelectionHolder
        // when no draft exists.
        chatBundle.postToShow?.toInt()?.let {
            chatSelectionHolder.setSelection(currChatId, it)
        }
        // Runs before subscribeOnChat, so the list is cleared and lastReadPost is restored from
        // ChatInMemoryHolder before the first posts arrive and are marked read or unread.
        fillPrefetchedPosts()
        // Loads the chat itself. Its success path sets currentChat and starts
        // subscribeOnChatChanges, subscribeOnSending and initCurrentChat, so many later handlers
        // do nothing until it completes.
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
        // The redraw subscription starts after earlier steps may already have called redrawPosts.
        // postsRedrawObservable is a BehaviorRelay, so the latest earlier request is replayed to
        // it and the first redraw is not lost.
        observeRedrawPostsThrottled()
        loadBookmarksForChat()
        observeSocketConnection()
        observeMentions()
    }

    private fun loadBookmarksForChat() {
        // The set of bookmarked post numbers is replaced on each emission and drives the bookmark
        // flag in showContextMenuForPost. addBookmark and removeBookmark also edit it after their
        // calls succeed.
        this.bookmarksRepository.getBookmarksForChat(currChatId)
            .map { it.map { bookmark -> bookmark.postId }.toSet() }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    bookmarks.clear()
                    bookmarks.addAll(it)
                },
                { Timber.e(it) }
            )
            .connect()
    }

    private fun observeRosterMeta() {
        // Each emission replaces the whole rosterMeta map. Once a chat is loaded, the header is
        // rebuilt through updateChatData, since chatUIDelegate reads this map.
        contactsRepository.getRosterMetaFlowable()
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.ui())
            .subscribe({
                rosterMeta.clear()
                rosterMeta.putAll(it)
                currentChat?.let { chat ->
                    updateChatData(chat)
                }
            }, {
                Timber.e(it)
            })
            .connect()
    }

    private fun updateChatData(chat: Chat) {
        // Builds the header model on the computation scheduler from the chat and the current
        // rosterMeta, then shows it on the UI thread.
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

    // The millisecond values feed Rx time operators. PAGE_SIZE sets how many post numbers a
    // history or unfold request spans.
    companion object {
        const val PAGE_SIZE = 50
        private const val DOUBLE_MENTION = "@@"
        private const val MENTION = "@"
        const val HOW_MANY_USERS_TO_SHOW_ON_VOTED_PREVIEW = 3
        /**
         * Compared with the file size in megabytes in sendMedia; anything larger opens the
         * oversize dialog instead of uploading.
         */
        const val FILE_SIZE_MB_THRESHOLD = 200
        const val REPLY_PLACEHOLDER = "..."
        private const val POST_SYMBOL_COUNT_UNTIL_SHOW_MORE = 200
        const val POST_REDRAW_MILLIS = 400L
        /**
         * Minimum member count, or online count, at which an all or online mention asks for send
         * confirmation in checkIfConfirmationForSendNeeded.
         */
        const val REQUEST_CONFIRMATION_USERS_THRESHOLD = 10
        /**
         * Capacity of postsChangesRecentIds, so at most this many recently viewed posts keep a
         * live change subscription at once.
         */
        const val POSTS_RECENT_CHANGES_SIZED_QUEUE_SIZE = 25
        const val MARK_READ_THROTTLE_TIME = 800L
        const val PM_READ_THROTTLE_TIME = 300L
        const val HISTORY_SYNC_THROTTLE_TIME = 800L
        const val FILE_DOWNLOAD_PROGRESS_UPDATE_MILLIS = 1000L
        const val UPDATE_TYPING_PER_MS = 1000L
        const val MARK_READ_DEBOUNCE_TIME = 300L
    }

    // Null until the first chat load. Until then, handlers that need it return early or use
    // defaults such as treating the chat as private or read-only.
    private var currentChat: Chat? = null
    // Every fetched post, keyed by its post number. New versions replace old ones, and normalPosts
    // is always rebuilt from these values.
    private val postsAccumulator = mutableMapOf<Int, Post>()
    // Posts in descending post-number order, with Folding items inserted by FoldingDelegate. View
    // positions passed to notifyItemChanged are indexes in this list.
    private var normalPosts: List<Any> = listOf()
    private var actionMode: ActionMode? = null

    // Posts still being sent, keyed by uuid and filled by subscribeOnSending.
    // appendSideDataToPosts drops an entry once a delivered post with the same uuid is in the
    // list.
    private val UUIDs = mutableMapOf<String, Post>()
    // Upload statuses keyed by upload id. They are shown at the top of the list until the upload
    // succeeds or is removed.
    private val uploadingFiles = mutableMapOf<String, FileUploadStatus>()
    // Starts as an already disposed handle, so the first observeDownloadProgress call has nothing
    // to dispose.
    private var downloadingDisposable: Disposable = Disposables.disposed()
    // Users of the chat by id, used for names and avatar urls. updateUsersList adds or replaces
    // entries and never removes them.
    private val chatUsers = mutableMapOf<Int, RalravioUser>()
    // Posts from any chat that internal links point at, keyed by chat id and post number.
    private val relatedPostsAccumulator: MutableMap<PostUid, Post> = mutableMapOf()
    // For each linked post, the numbers of posts in this chat whose text links to it. Entries are
    // only added, so the key set grows as more links are seen.
    private val relatedPostsToListen = mutableMapOf<PostUid, MutableSet<Int>>()
    // rerender only posts content on new related posts
    private val waitingForRelatedToRender: MutableSet<Int> = mutableSetOf()
    // Chats named by internal links. A null value marks a chat still to be fetched by
    // subscribeOnRelatedChats.
    private val relatedChats: MutableMap<Int, Chat?> = mutableMapOf()
    // Groups already fetched for group mentions; checkIfPartOfAGroup requests only ids not found
    // here.
    private val groupsMentioned = mutableListOf<Group>()
    // Branch contexts keyed by branch id. checkForBranchContext fills it, and it is passed to
    // postDelegate for every post item.
    private val branchContextMapByBranchId = ConcurrentHashMap<Int, BranchContext>()
    private val branchesList = mutableListOf<Chat>()
    private val mentionsList = mutableListOf<MentionsSummary>()
    // Highest post number the current user has read; posts from others above it render as unread.
    private var lastReadPost = 0
    // In a private chat, the highest own post number the other member has read. It is set from
    // getLastReadPosts and from pm read events.
    private var lastPostReadByOtherIfPm = 0

    // Post count seen at the last chat update; a different count makes onChatUpdated load posts
    // again.
    private var lastPostCount: Int = 0
    // Guards the one-time restore in fillPrefetchedPosts.
    private var isFillFired: Boolean = false

    // Carries only redraw requests; the emitted value is ignored.
    private val postsRedrawObservable: BehaviorRelay<Any> = BehaviorRelay.create()
    // Every post number passed to markRead. Its maximum is what gets sent, so a later smaller
    // number never lowers the read mark.
    private val lastReadSet = mutableSetOf<Int>()
    // Post numbers currently on screen, as reported by onPostViewedByUser and removeVisible.
    // unfoldDown and unfoldUp shrink it to one entry.
    private var visiblePosts = mutableSetOf<Int>()
    private val markReadRelay = PublishRelay.create<Int>()
    // History load requests, each carrying the post number that reached the list edge.
    private val syncHystoryRelay = PublishRelay.create<Int>()
    // Users now typing, by user id, each paired with the timer that removes them.
    private val typingMap = mutableMapOf<Int, Pair<RalravioUser, Disposable>>()
    private var branchesDisposable: Disposable? = null
    private var relatedChatsDisposable: Disposable? = null
    // Expanded state of long posts by post number; a missing entry means collapsed.
    private val showMoreMap = mutableMapOf<Int, Boolean>()
    private val rosterMeta = mutableMapOf<Int, RosterMeta>()
    private val bookmarks = mutableSetOf<Int>()
    // Selected post numbers. HashSet iteration order is not insertion order, so getSelectedItemId
    // picks a defined post only while one item is selected.
    private val selectedItems = HashSet<Int>()
    // Group ids requested but not yet answered, so repeated redraws do not request them again.
    private val groupsAwaiting = mutableSetOf<Int>()
    // Keys that subscribeOnRelatedPosts subscribed for last time; they are compared with the
    // needed set to skip resubscribing.
    private val listeningPosts = mutableListOf<PostUid>()
    // Subscriptions to related posts. Each run of subscribeOnRelatedPosts disposes the ones listed
    // here before adding new ones.
    private val disposables = mutableListOf<Disposable>()

    // File of the post whose dots menu was opened last; the noSelection variants of save and share
    // act on it.
    private var currentFileClickingDots: RalravioFile? = null
    // Action waiting for the media permission result. onRequestMediaPermissions sets it and
    // onMediaPermissionGranted consumes it once.
    private var mediaPermissionAction: MediaPermissionAction? = null

    private var subtitleOpened = false

    // Set by onSelectMultipleClick. While true, tapping an unselected post adds it to the
    // selection instead of replacing it.
    private var multiSelectMode = false
    // True while a call in this chat is reported; it is passed to the default navigation bar
    // style.
    private var isCalling = false
    // Post number the edited post replies to. It is only used in edit mode and is cleared when
    // edit mode ends.
    private var replySelect: Int? = null
    private var isEditMode = false

    // Drops the change subscription of a post evicted from the recent queue
    private val postsChangesRecentIds = SizedQueue<Int>(POSTS_RECENT_CHANGES_SIZED_QUEUE_SIZE) { id ->
        postsChangesObservables.remove(id)?.dispose()
    }
    // One live change subscription per post number. observePostChanges disposes an older one for
    // the same number before storing the new one.
    private val postsChangesObservables: MutableMap<Int, Disposable> = mutableMapOf()
    // Current input text. onTextChange keeps it in step with the view, and updateDraft stores it.
    private var message = ""
    // Per chat, the related post numbers already recorded by requestRelatedPosts.
    private val alreadyRequestedRelated = mutableMapOf<Int, MutableSet<Int>>()


    // Each emission is a uuid whose resend broke. Removing it from ChatInMemoryHolder.UUIDs makes
    // appendSideDataToSendingPosts show that post as BROKEN on the next redraw.
    private fun observeResendBrokenState() {
        val disposable = postsInteractor.getResendBrokenState()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    ChatInMemoryHolder.UUIDs.remove(it)
                    redrawPosts()
                }, { Timber.d(it) })
        connect(disposable)
    }

    // Only calls for the loaded chat matter. Despite its name, pmChat is true when the chat is not
    // private. An incoming call in a group chat shows the join banner; any other call state for
    // this chat, including an incoming one in a private chat, sets isCalling and hides both call
    // controls. With no chat loaded, both flags are false and nothing happens.
    private fun checkCallProperties(call: CallState) {
        val equalChatId = currentChat?.let {
            it.id == call.chatId
        } ?: false
        val isIncomingCall = CallStatus.INCOMING_CALL == call.state
        val pmChat = currentChat?.let {
            !it.pm
        } ?: false
        when {
            equalChatId && pmChat && isIncomingCall -> {
                viewState.showGroupCall()
                viewState.hideCallIcon()
            }
            equalChatId -> {
                isCalling = true
                viewState.hideGroupCall()
                viewState.hideCallIcon()
            }
        }
    }

    // One-time read of the current call list, so the screen reflects calls that began before it
    // opened; observeOnCallState follows later changes.
    private fun getCallState() {
        val disposable = callInteractor.getState()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ value ->
                    value.calls.forEach { call ->
                        checkCallProperties(call)
                    }
                }, {
                    Timber.d(it)
                })
        connect(disposable)
    }

    private fun observeOnCallState() {
        val disposable = callInteractor.callObservable()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ value ->
                    if (value.calls.isEmpty()) {
                        isCalling = false
                        viewState.hideGroupCall()
                        viewState.showCallIcon()
                    }
                    value.calls.forEach { call ->
                        checkCallProperties(call)
                    }
                }, {
                    Timber.e(it)
                })
        connect(disposable)

        // A hang-up restores the call icon, whatever chat it came from.
        val disposableChatId = callInteractor.hangUpObservable()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    isCalling = false
                    viewState.hideGroupCall()
                    viewState.showCallIcon()
                }, {
                    Timber.e(it)
                })
        connect(disposableChatId)
    }

    // Every minute drops expired posts and reloads the remaining accumulated ones.
    private fun subscribeOnPostsChanges() {
        // The first step yields false when no chat is loaded or the chat has no posts lifetime,
        // which skips the reload. The accumulator itself is handed to removeExpiredPosts, and a
        // true result makes the second step read the accumulated posts back from local storage.
        val disposable = Observable.interval(1, TimeUnit.MINUTES)
                .flatMap {
                    currentChat?.let {
                        val time = it.postsLiveTime
                        if (time != null) {
                            postsInteractor.removeExpiredPosts(it.id, time, postsAccumulator)
                                    .toObservable()
                        } else {
                            Observable.just(false)
                        }
                    } ?: Observable.just(false)
                }
                .flatMap {
                    currentChat?.let { chat ->
                        if (it) {
                            // The keys of postsAccumulator, that is every post number currently
                            // held, are reloaded locally.
                            val nums = mutableSetOf<Int>()
                            postsAccumulator.entries.map {
                                nums.add(it.key)
                            }
                            postsRepository.localPostsByNums(chat.id, nums).toObservable()
                        } else {
                            Observable.just(emptyList())
                        }
                    } ?: Observable.just(emptyList())
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe {
                    // An empty result means no removal, no chat or nothing stored, so nothing is
                    // merged or redrawn.
                    if (it.isNotEmpty()) {
                        whenNewPostsOrChanged(it)
                    }
                }
        connect(disposable)
    }

    private fun removePushNotifications() {
        // Reads the bundle directly, so a missing id just skips this step instead of going through
        // currChatId's fallback.
        val chatId = chatBundle.selectedChatId ?: return
        notificationController.removeNotificationForChat(chatId)
    }

    private fun handleAppLinks() {
        // The pending link is handled once and then cleared at the end, so a later attach does not
        // send its text or files again.
        shareWrapper.appLink?.let {
            when (it) {
                is ShareTextMediaLink -> {
                    // Puts the shared text in message and sends it without a reply. The file copy
                    // and upload that follow are started independently of the text send.
                    message = it.text
                    sendMessage(null)
                    viewState.changeSendButtonState(message.isNotBlank())
                    sendFileByUri(it.uri)
                }
                is ShareTextLink -> {
                    message = it.text
                    sendMessage(null)
                    viewState.changeSendButtonState(message.isNotBlank())
                }
                is ShareMediaLink -> {
                    sendFileByUri(it.uri)
                }
                is ShareMultiMediaLink -> {
                    it.uris.forEach { uri ->
                        sendFileByUri(uri)
                    }
                }
                is OpenChatLink -> {
                    // A link without a post number passes Int.MAX_VALUE; errors of this call are
                    // dropped.
                    val disposable = postsInteractor.clearNotificationsForChat(
                            it.chatId, it.postNo ?: Int.MAX_VALUE)
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.ui())
                            .subscribe({}, {})
                    connect(disposable)
                    // Syncs the linked chat, which need not be the chat on screen.
                    forceUpdateChat(it.chatId)
                }
                else -> Timber.d("handle unknown link")
            }
            shareWrapper.appLink = null
        }
    }

    private fun observeAppEvents() {
        // No scheduler operators are applied, so events are handled on the thread that emits them.
        val disposable = eventBus.notifier
                .subscribe({
                    when {
                        it.type == EventType.TIMEZONE_CHANGED -> viewState.updateUI()
                        it.type == EventType.DATE_TIME_LABEL -> {
                            // Payloads of another type end the handler for that event silently.
                            val label = it.payload as? DateTimeLabel ?: return@subscribe
                            val chatId = label.chatId
                            val selChatId = chatBundle.selectedChatId ?: return@subscribe
                            // Labels for other chats are ignored.
                            if (chatId == selChatId) {
                                val isNotBlankMessage = message.isNotEmpty()
                                // The label is appended after a space and gets a trailing space.
                                // For example, input "see" and label "10:30" give "see 10:30 ",
                                // while an empty input gives just "10:30". The cursor is placed at
                                // the end of the new text.
                                val sendingMsg = if (isNotBlankMessage)
                                    "$message ${label.label} " else label.label
                                viewState.setInputText(sendingMsg, sendingMsg.length)
                                viewState.changeSendButtonState(message.isNotBlank())
                                updateDraft()
                                typingInteractor.sendTypingEvent(currChatId)
                            }
                        }
                    }
                }, {})
        connect(disposable)
    }

    private fun sendFileByUri(uri: Uri) {
        // The file is copied first and then goes through sendMedia, so the size limit applies to
        // shared files too.
        val disposable = postsInteractor.createCopyOfFile(uri)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    sendMedia(it)
                }, {
                    Timber.e(it)
                })
        connect(disposable)
    }

    private fun subscribeOnChat() {
        // Keeps the loaded chat across the flatMap, whose result is only the outcome of the
        // removal call.
        lateinit var scopeChat: Chat
        val disposable = chatInteractor.getChat(currChatId)
                .flatMap { chat ->
                    scopeChat = chat
                    // Called with postsCount, or with 1 when the count is missing.
                    postsRepository.trySyncPosts(currChatId, chat.postsCount ?: 1)
                    // The map holds this chat's posts lifetime only when one is set; otherwise it
                    // is passed empty.
                    val map = mutableMapOf<Int, Int>()
                    chat.postsLiveTime?.let { map[chat.id] = it }
                    postsRepository.removeTimeLimitPosts(map)
                }
                .map { scopeChat }
                .map { chatUIDelegate.getChatUiModel(it, rosterMeta) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ model ->
                    val showPostNo = when {
                        // Scrolls to the last read post only when unread posts exist. For example,
                        // 120 posts with 100 read give 100, while 120 posts with 120 read give
                        // null.
                        model.chat.postsCount != model.chat.lastReadPostNo -> model.chat.lastReadPostNo
                        else -> null
                    }
                    // A post requested through the bundle takes priority over the last read one.
                    val joinPostToShowPostNo = chatBundle.postToShow ?: showPostNo

                    // The scroll target is stored before onChatUpdated starts loading posts, so
                    // ScrollManager is already waiting for it when they arrive.
                    tryScrollToPost(joinPostToShowPostNo)
                    onChatUpdated(model)
                    subscribeOnChatChanges()
                    subscribeOnSending(model.chat.id)
                    initCurrentChat(model)
                }, {
                    // A missing chat closes the screen after telling the user; other errors go to
                    // errorHandler.
                    if (it is ChatNotFoundException) {
                        systemMessageNotifier.send(R.string.chat_not_found)
                        flowRouter.exit()
                    } else {
                        Timber.e(it)
                        errorHandler.proceed(it) { er ->
                            systemMessageNotifier.send(er)
                            Timber.e(er)
                        }
                    }
                })
        connect(disposable)
    }

    private fun forceUpdateChat(id: Int) {
        // Syncs a chat by id; only the outcome is logged.
        val disposable = chatInteractor.chatSync(id)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    Timber.d("success update")
                }, {
                    Timber.e(it)
                })
        connect(disposable)
    }

    private fun observePresences() {
        // A presence change refreshes the private chat partner in the header. It also requests a
        // redraw, so appendSideDataToPosts copies the new status into each post.
        val disposable = presenceRepository.subscribeOnPresencesChanged()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    setCurUserPresence(presenceRepository.getPresences())
                    redrawPosts()
                }, {
                    Timber.e(it)
                })
        connect(disposable)
    }

    private fun tryScrollToPost(postToShow: Int?) {
        // A null target leaves any earlier awaited post in place.
        postToShow?.let {
            scrollManager.awaitingPostToShow = postToShow
        }
    }

    private fun subscribeOnChatChanges() {
        // Emits the chat on every change; the model is built on the io scheduler before the UI
        // update.
        val disposable = chatsRepository.getChatChanges(currChatId)
                .observeOn(schedulers.io())
                .map { chatUIDelegate.getChatUiModel(it, rosterMeta) }
                .observeOn(schedulers.ui())
                .subscribe({ model ->
                    onChatUpdated(model)
                }, {
                    Timber.e(it)
                    errorHandler.proceed(it) { err ->
                        systemMessageNotifier.send(err)
                        Timber.e(err)
                    }
                })
        connect(disposable)
    }


    // Shared by the first load and every later change. It stores the chat before refreshing the
    // header, presence, admin listener, poll button and pinned post.
    private fun onChatUpdated(chatData: ChatSimpleUiModel) {
        currentChat = chatData.chat
        chatData.chat?.let {
            updateUsersList()
            viewState.setChatData(chatData, currentUserHolder.userId)
            setCurUserPresence(presenceRepository.getPresences())
            checkIsAdminAndSetListener()
            renderCreatePollButton()
            getLastPinnedPost()

            // проверяем нужно ли перерисовать посты, если количество постов изместилось --> перезагружаем посты с сервера
            if (lastPostCount != it.postsCount) {
                // lastPostCount starts at 0, so the first chat with posts always loads them. A
                // missing count keeps lastPostCount at 0, so loadAllNeededPosts is called on every
                // update.
                lastPostCount = it.postsCount ?: 0
                loadAllNeededPosts(it)
            }

            if (lastReadPost != it.lastReadPostNo) {
                // Stored in ChatInMemoryHolder so fillPrefetchedPosts can restore it on the next
                // open, and redrawn so the isRead flags follow the new mark.
                lastReadPost = it.lastReadPostNo ?: 0
                ChatInMemoryHolder.setLrpn(it.id, lastReadPost)
                redrawPosts()
            }

        }
    }

    private fun updateUsersList() {
        // Fetches every thread user of the loaded chat and merges them into chatUsers without a
        // redraw; names and avatars show up with the next one.
        currentChat?.let { chat ->

            usersRepository.getUsers(chat.threadUsersAll)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    { response ->
                        response.forEach {
                            chatUsers[it.id] = it
                        }
                    },
                    { error ->
                        Timber.e(error)
                    }
                ).connect()

        }
    }

    private fun fillPrefetchedPosts() {
        // Runs on every call, but only the first call restores lastReadPost.
        viewState.showPosts(ArrayList()) // очищаем существующие посты перед отрисовкой скачанных
        if (isFillFired) return
        isFillFired = true
        // The holder keeps the last read post per chat, so unread marks are right before the chat
        // reloads.
        ChatInMemoryHolder.lrpnHolder[currChatId]?.also {
            lastReadPost = it
        }
    }

    // Runs once, after the first load. Beyond what onChatUpdated also does, it restores the draft,
    // fetches the partner's read mark, unhides the chat and starts watching branches.
    private fun initCurrentChat(chatData: ChatSimpleUiModel) {
        currentChat = chatData.chat
        chatData.chat?.also {
            viewState.setChatData(chatData, currentUserHolder.userId)
            setCurUserPresence(presenceRepository.getPresences())
            checkIsAdminAndSetListener()
            renderCreatePollButton()
            setInputToDraftPostText(it)
            getLastPinnedPost()
            getLastReadPosts(it)
            showChat(it)
        }
        // Runs even without a chat, in which case branches of parent id 0 are requested.
        observeBranches()
    }

    private fun showChat(chat: Chat) {
        // скрытый чат явно делаем снова видимым
        if (chat.showThread == false) {
            chatInteractor.showChat(chat.id)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    {},
                    { error -> Timber.e(error) }
                ).connect()
        }
    }

    private fun loadAllNeededPosts(chat: Chat, postCount: Int? = null) {
        // Uses the bundle's target post, and the given count only when one is passed.
        loadAllNeededPosts(
            chat.id,
            chatBundle.postToShow,
            chat.lastReadPostNo,
            postCount ?: chat.postsCount
        )
    }

    private fun loadAllNeededPosts(
        chatId: Int,
        postNo: Int?,
        lastRead: Int?,
        postsCount: Int?,
        showReplyText: Boolean = false,
        doAfterLoad: () -> Unit = {}
    ) {
        // ApiUtils picks which post numbers to fetch from the target post, the last read post and
        // the post count.
        val postsSet = ApiUtils.getPostsSets(postNo, lastRead, postsCount)

        val postsToLoad = postsSet
            // убираем те, что уже есть
            .filter {
                // Numbers already in postsAccumulator are not fetched again. When all are present,
                // the method returns before the request, so doAfterLoad is never called.
                !postsAccumulator.containsKey(it)
            }
            .toSet()

        // если нет постов, не отправляем запрос с пустым списком
        if (postsToLoad.isEmpty()) return
        postsRepository.localAndRemotePostsByNums(chatId, postsToLoad)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    // Loaded posts are merged into normalPosts before doAfterLoad runs, so a
                    // scroll in that callback can find them.
                    whenNewPostsOrChanged(it)
                    doAfterLoad()
                    // The reply preview shows the target post only if it came back in this result.
                    if (showReplyText) {
                        it.firstOrNull {post ->
                            post.postNo == postNo
                        }?.also { post ->
                            showReplyPost(post)
                        }
                    }
                },
                { error ->
                    Timber.e(error)
                }
            ).connect()
    }

    private fun showReplyPost(replyPost: Post) {
        // Empty posts get no preview.
        if (!replyPost.isEmpty()) {
            // A paragraph chosen earlier replaces the post text in the preview, and the flag tells
            // the view that a paragraph is shown.
            val text = ParagraphHolder.paragraphText


            val post = text?.let {
                replyPost.copy(text = it)
            } ?: replyPost

            viewState.showReply(post, text != null)
        }
    }

    private fun setCurUserPresence(presences: Map<Int, PresenceInfo?>) {
        currentChat?.let {
            // Looks up the other member of a private chat; a missing presence counts as NA. Group
            // chats show nothing here.
            val status = presences[it.pmUserId(currentUserHolder.userId)]?.status ?: PresenceStatuses.NA
            if (it.pm) {
                viewState.setPmUserPresence(status)
            }
        }
    }

    private fun checkIsAdminAndSetListener() {
        currentChat?.let {
            val userId = currentUserHolder.userId
            // Only admins get the edit listener; nothing here removes it if admin rights are lost.
            it.threadAdmins.find { id ->
                id == userId
            }?.let {
                viewState.setEditChatListener()
            }
        }
    }

    private fun renderCreatePollButton() {
        currentChat?.also {
            // Hidden in chats that are read-only for non-admins, shown otherwise.
            if (it.readOnlyWithoutAdm) {
                viewState.hideCreatePollButton()
            } else {
                viewState.showCreatePollButton()
            }
        }
    }

    private fun observeSyncHistory() {
        // throttleLatest passes the first request at once, then at most one per 800 ms window,
        // always keeping the newest number.
        syncHystoryRelay.hide()
            .throttleLatest(HISTORY_SYNC_THROTTLE_TIME, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.io())
            .flatMapSingle {
                // Fetches the page before the edge post, from that number minus PAGE_SIZE up to
                // it. For post 300 this is the range 250 to 300, as built by ApiUtils.
                postsRepository.localAndRemotePostsByNums(
                    currChatId,
                    ApiUtils.postsSetFromRange(it - PAGE_SIZE,it)
                )
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    whenNewPostsOrChanged(it)
                },
                {
                    Timber.e(it)
                    // Resubscribe so that later history loads still run
                    observeSyncHistory()
                    errorHandler.proceed(it) {error ->
                        Timber.e(error)
                    }
                }
            ).connect()
    }

    // The three mention checks each take the flag from the step before and keep it true once any
    // step changed a part, so the caller knows whether to copy the post. Here every group mention
    // gets isPartOfMentionedGroup set to whether the current user is in that group; a group not
    // yet in groupsMentioned counts as not containing the user.
    private fun checkIfCurUserMentionedByGroupInPost(textParsedPair: Pair<Boolean, List<TextParsed>?>)
    : Pair<Boolean, List<TextParsed>?> {

        var postTextParsedWasModified = textParsedPair.first

        val newTextParsed = textParsedPair.second?.map {

            if (it.type == "mention_group") {

                val userRelatedToMentionedGroup = groupsMentioned.find { group ->
                    group.id == it.id
                }?.users?.contains(currentUserHolder.userId) ?: false

                if (it.isPartOfMentionedGroup != userRelatedToMentionedGroup) {
                    postTextParsedWasModified = true
                    return@map it.copy(isPartOfMentionedGroup = userRelatedToMentionedGroup)
                }

            }

            return@map it
        }

        return Pair(postTextParsedWasModified, newTextParsed)

    }

    // Each direct mention gets isCurUserMentioned set to whether the mentioned id is the current
    // user. A part is copied only when that flag differs.
    private fun checkIfCurUserMentionedInPost(textParsedPair: Pair<Boolean, List<TextParsed>?>)
    : Pair<Boolean, List<TextParsed>?> {

        var postTextParsedWasModified = textParsedPair.first

        val newTextParsed = textParsedPair.second?.map {

            if (it.type == "mention") {

                val userRelated = (it.id == currentUserHolder.userId)

                if (it.isCurUserMentioned != userRelated) {
                    postTextParsedWasModified = true
                    return@map it.copy(isCurUserMentioned = userRelated)
                }

            }

            return@map it
        }

        return Pair(postTextParsedWasModified, newTextParsed)

    }

    // Each special mention gets isMentionedUserAdmin set to whether the current user is an admin
    // of this chat, whatever id the mention carries.
    private fun checkIfUserMentionedIsAdmin(textParsedPair: Pair<Boolean, List<TextParsed>?>)
    : Pair<Boolean, List<TextParsed>?> {

        var postTextParsedWasModified = textParsedPair.first

        val newTextParsed = textParsedPair.second?.map {

            if (it.type == "mention_special") {

                val userAdminRelated = isCurUserAdmin()

                if (it.isMentionedUserAdmin != userAdminRelated) {
                    postTextParsedWasModified = true
                    return@map it.copy(isMentionedUserAdmin = userAdminRelated)
                }

            }

            return@map it
        }

        return Pair(postTextParsedWasModified, newTextParsed)

    }

    // Only posts listed in waitingForRelatedToRender are recomputed; all others keep their parts
    // and report no change.
    private fun getMayBeModifiedTextParsedForPost(post: Post): Pair<Boolean, List<TextParsed>?> {

        if (!waitingForRelatedToRender.contains(post.postNo)) {
            return Pair(false, post.textParsed)
        }

        var postTextParsedWasModified = false

        val newTextParsed = post.textParsed?.map {
            if (it.type == "link") {

                // A missing link value is parsed as an empty string. Only links that resolve to a
                // PostAction get a title.
                val action = LinkUtils.getLinkAction(it.value ?: "")

                if (action is PostAction) {
                    val targetChatId = action.chatId
                    val targetPostNo = action.postNo
                    // The title is built only once the linked post is in relatedPostsAccumulator;
                    // until then the part stays as is.
                    val targetPost = relatedPostsAccumulator[PostUid(targetChatId, targetPostNo)]

                    if (targetPost != null) {
                        // An empty linked post shows "..." in place of its text.
                        val postTitle = if (targetPost.text.isEmpty()) {
                            "..."
                        } else {
                            targetPost.text
                        }

                        // The chat title comes from a loaded related chat, then from the post's
                        // own meta, and otherwise is "Undefined".
                        val targetChatTitle = relatedChats[targetPost.chatId]?.title
                            ?: targetPost.meta?.chat?.title
                            ?: "Undefined"

                        var calculatedValue = "$targetChatTitle | $postTitle"

                        // Long titles are cut to 200 characters and get "..." appended. For
                        // example, a 30-character chat title with a 250-character text yields 203
                        // characters.
                        if (calculatedValue.length > 200) {
                            calculatedValue = calculatedValue.substring(0, 200)
                            calculatedValue = "$calculatedValue..."
                        }

                        // Copying only when the value differs leaves unchanged parts alone and
                        // lets the caller skip copying the post.
                        if (calculatedValue != it.calculatedValue) {
                            postTextParsedWasModified = true
                            return@map it.copy(calculatedValue = calculatedValue)
                        }

                    }
                }

            }

            return@map it
        }

        return Pair(postTextParsedWasModified, newTextParsed)

    }


    // Enriches delivered posts before rendering; Folding and other non-post items pass through
    // unchanged.
    private fun appendSideDataToPosts(posts: List<Any>): List<Any> {
        return posts
            .filter {
                // Empty posts are removed from the rendered list entirely.
                !(it is Post && it.isEmpty())
            }
            .map {
                if (it is Post) {
                    // A delivered post whose uuid is still among the sending posts drops that
                    // sending copy. redrawPostsThrottled calls this before building sending posts,
                    // so the same post is not shown twice.
                    if (UUIDs[it.uuid] != null) {
                        UUIDs.remove(it.uuid)
                    }

                    // A missing presence counts as NA.
                    val status = presenceRepository.getPresences()[it.userId]?.status ?: PresenceStatuses.NA

                    val rightTextParsedPair = getMayBeModifiedTextParsedForPost(it)

                    // FIXME: в идеале проверять в цикле и включить в getMayBeModifiedTextParsedForPost
                    val rightTextParsedPair2 = checkIfCurUserMentionedByGroupInPost(rightTextParsedPair)
                    val rightTextParsedPair3 = checkIfCurUserMentionedInPost(rightTextParsedPair2)
                    val rightTextParsedPair4 = checkIfUserMentionedIsAdmin(rightTextParsedPair3)

                    // Own posts are always read. Another user's post is read when its number is at
                    // most lastReadPost: with lastReadPost 100, post 100 is read and post 101 is
                    // not.
                    val isPostRead = !(it.userId != currentUserHolder.userId && it.postNo > lastReadPost)
                    // The same instance is returned when status, read flag and text parts all
                    // match.
                    if (it.presenceStatus != status || it.isRead != isPostRead || rightTextParsedPair4.first) {
                        it.copy(textParsed = rightTextParsedPair4.second, presenceStatus = status, isRead = isPostRead)
                    } else {
                        it
                    }
                } else {
                    it
                }
            }
    }



    // Builds sending posts, newest first by creation time; they go below uploads at the top of the
    // list.
    private fun appendSideDataToSendingPosts(posts: Map<String, Post>): List<Post> {
        return posts.map { item ->
            val fromRepoUser = presenceRepository.getPresences()[item.value.userId]
            val status = fromRepoUser?.status ?: PresenceStatuses.NA

            val localState = item.value.state
            // ChatInMemoryHolder.UUIDs holds the uuids of sends in flight. sendMessage and
            // resendBrokenPost add to it and remove on failure, so a post missing from it is shown
            // as BROKEN.
            val state = if (ChatInMemoryHolder.UUIDs.contains(item.key)) {
                PostStates.SENDING
            } else {
                PostStates.BROKEN
            }

            // A reply gets a placeholder meta with "..." as its text; a non-reply gets no meta.
            val meta = if (item.value.replyNo != null) {
                Meta(reply = MetaReply(text = "..."))
            } else null

            // Copies only when state, presence or meta differ.
            if (state != localState || status != item.value.presenceStatus || meta != item.value.meta) {
                item.value.copy(state = state, presenceStatus = status, meta = meta)
            } else {
                item.value
            }
        }.sortedByDescending { it.timeCreated }
    }

    private fun addToRelatedListeningPost(relatedPostUid: PostUid, targetPost: Post) {
        // Creates the set of linking posts on first use.
        val posts: MutableSet<Int> = relatedPostsToListen.getOrPut(relatedPostUid) { mutableSetOf() }
        posts.add(targetPost.postNo)
    }

    // Finds internal links that have no computed title yet and registers the linked posts and
    // chats for loading. A post is listed under every linked post it references.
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

                            // Links to post number 0 are not followed.
                            if (action is PostAction && action.postNo != 0) {
                                val relatedPostUid = PostUid(action.chatId, action.postNo)
                                addToRelatedListeningPost(relatedPostUid, post)
                                // A null entry marks the chat as one that subscribeOnRelatedChats
                                // must fetch.
                                relatedChats[action.chatId] = null
                                added = true
                            }
                        }


                    }
                }
        }

        // Subscriptions are refreshed only when this pass found at least one such link; otherwise
        // the current ones stay.
        if (added && relatedPostsToListen.isNotEmpty()) {
            subscribeOnRelatedPosts(relatedPostsToListen)
        }

        if (added && relatedChats.isNotEmpty()) {
            subscribeOnRelatedChats(relatedChats)
        }
    }

    private fun checkForBranchContext(posts: List<Post>) {
        // Each redraw drops the previous lookup and starts a new one over the current posts.
        branchesDisposable?.dispose()
        // Posts with no branch, or branch id 0, are skipped. Each remaining id, repeats included,
        // gets its own context query, and results are stored by branch id.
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
        // Collects group mention ids across all posts and removes groups already loaded.
        // subscribeOnGroupsNeeded then also drops ids still in flight.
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
        groupsNeeded.removeAll(usedGroups)

        subscribeOnGroupsNeeded(groupsNeeded)
    }

    private fun observeRedrawPostsThrottled() {
        // throttleLatest runs the first redraw at once and then at most one per
        // POST_REDRAW_MILLIS, always with the latest request. Ten calls within 400 ms cause at
        // most two rebuilds.
        val redrawPosts = postsRedrawObservable.hide()
            .throttleLatest(POST_REDRAW_MILLIS, TimeUnit.MILLISECONDS)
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
        // defer runs the list building on the UI scheduler when subscribed, since it reads and
        // updates state shared with UI-thread callbacks.
        val redrawPost = Single.defer {
            val allPosts = mutableListOf<Any>()
            // Delivered posts are processed first, so finished sends leave UUIDs before sending
            // posts are built on the next line.
            val posts = appendSideDataToPosts(normalPosts)
            val sendingPosts = appendSideDataToSendingPosts(UUIDs)

            // These three only start loads for links, branches and group mentions. Their results
            // arrive later and call redrawPosts again.
            checkNotFilledInternalLinks(normalPosts.filterIsInstance<Post>())
            checkForBranchContext(normalPosts.filterIsInstance<Post>())
            checkIfPartOfAGroup(normalPosts.filterIsInstance<Post>())

            // Uploads come first, with the largest start time first since the sort key is negated,
            // then sending posts, then delivered posts and folds in descending order.
            allPosts.addAll(uploadingFiles.values.sortedBy { -it.uploadInfo.startTime })
            allPosts.addAll(sendingPosts)
            allPosts.addAll(posts)

            val items = mutableListOf<PostItem>()
            for (item in allPosts) {
                // Branch order matters. Event posts that are also robot posts skip the event
                // branch and reach the robot branch, and an item that matches no branch is left
                // out of the list.
                when {
                    item is FileUploadStatus -> {
                        items.add(PostFileUploadStatusItem(item))
                    }
                    postsInteractor.isItemPostText(item) -> {
                        val post = item as Post
                        val user = chatUsers[post.userId]
                        // The avatar url gets the user's update time in epoch milliseconds, or 0
                        // when the user is unknown.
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
                        // Posts without a file get an empty url.
                        val fileUrl = if (file != null) urlRepository.getImageUrl(file, 0L) else RalravioUrl()
                        val user = chatUsers[post.userId]
                        val avatarUrl = urlRepository.getImageUrl(
                            item,
                            user?.timeUpdated?.toInstant()?.toEpochMilli() ?: 0L
                        )
                        // -1 stands for a post without a file.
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
                        // The take runs before unknown users are dropped, so fewer than three
                        // avatars can appear. distinct means a voter in several options counts
                        // once.
                        val voteUserIds = post.meta?.vote?.options?.map { it.voteUsers }?.flatten() ?: emptyList()
                        // Avatars of the first three distinct voters known in the chat
                        val voteUsersAvatars = voteUserIds.distinct().take(HOW_MANY_USERS_TO_SHOW_ON_VOTED_PREVIEW)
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
            .subscribeOn(schedulers.ui())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    Timber.d("redraw_posts")
                    // The view receives a new full list on every rebuild.
                    viewState.showPosts(it)
                },
                {
                    Timber.e(it)
                }
            )

        connect(redrawPost)
    }

    internal fun redrawPosts() {
        // Only a trigger: all state is read when the throttled rebuild runs, so any number of
        // calls within one window cost one rebuild.
        postsRedrawObservable.accept(Object())
    }

    private fun subscribeOnSending(chatId: Int) {
        // Each emission is the full set of sending posts for the chat and replaces UUIDs.
        val subSending = postsInteractor.getSendingPostsForChat(chatId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { posts ->
                    UUIDs.clear()
                    // An empty list clears UUIDs but does not redraw, so the change shows with the
                    // next redraw from another cause.
                    if (posts.isEmpty()) return@subscribe
                    posts.forEach {
                        // Posts without a uuid share the empty key, so only the last of them is
                        // kept.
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

    // Runs synchronously on the caller's thread. Posts overwrite entries with the same number,
    // then normalPosts is rebuilt from every accumulated post in descending order with foldings,
    // and a redraw is requested. An empty list just rebuilds, which onRefresh relies on.
    private fun whenNewPostsOrChanged(posts: List<Post>) = object : Runnable {
        override fun run() {
            posts.forEach { postsAccumulator[it.postNo] = it }
            normalPosts = FoldingDelegate.addFoldings(postsAccumulator.values.sortedBy { -it.postNo })
            redrawPosts()
        }
    }.run()



    private fun subscribeOnGroupsNeeded(groupsNeeded: Set<Int>) {
        // Only ids not already in flight are requested, and they are marked in flight before the
        // call.
        var neededMutable = groupsNeeded.toMutableSet()
        val awaitedNow = neededMutable - groupsAwaiting
        groupsAwaiting.addAll(awaitedNow)

        // Nothing new to ask for.
        if (awaitedNow.isEmpty()) return

        val sub = groupsInteractor.getGroupsListRemote(awaitedNow.toList())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { list ->
                    list?.let {
                        // Returned ids are no longer awaited. Ids the response omits stay in
                        // groupsAwaiting and are skipped by later calls.
                        groupsMentioned.addAll(list)
                        groupsAwaiting.removeAll(it.map { grp -> grp.id })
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
        // Compares the needed keys with the keys subscribed last time; an equal set keeps the
        // existing subscriptions.
        val stableListeningSet = listeningPosts.toMutableSet()
        val stableNeeded = relatedPostsToListen.keys.toMutableSet()

        // nothing changed, keep current subscriptions
        if (stableListeningSet == stableNeeded) return

        // reinit set, do after check
        listeningPosts.clear()
        listeningPosts.addAll(relatedPostsToListen.keys)

        val chatsNums: MutableMap<Int, MutableSet<Int>> = mutableMapOf()

        // Groups the wanted posts by chat. For example, keys (5,10), (5,12) and (7,3) give chat 5
        // with posts 10 and 12 and chat 7 with post 3, one subscription each.
        relatedPostsToListen.keys.forEach {
            chatsNums.getOrPut(defaultValue = { mutableSetOf() }, key = it.chatId).add(it.postNo)
        }

        // clear last subs
        disposables.forEach { it.dispose() }

        chatsNums.forEach { chatsData ->
            // subscribe
            disposables += postsRepository.subscribeOnPostsSet(
                chatId = chatsData.key,
                postsNums = chatsData.value,
                emitOnFirstRequest = true
            )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    { related ->
                        related.forEach {
                            // Stores each related post and marks every post that links to it for
                            // re-render, so getMayBeModifiedTextParsedForPost recomputes their
                            // link titles on the next redraw.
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
        // Returns when nothing is listed or every listed chat is already known. Otherwise the
        // previous subscription is dropped and all listed ids are watched again.
        if (relatedChats.isEmpty() || relatedChats.all { it.value != null }) return

        relatedChatsDisposable?.dispose()
        // No scheduler operators are set, so updates land on whatever thread the repository emits
        // on.
        connect(chatsRepository
            .getChatsChanges(relatedChats.map { it.key } )
            .subscribe(
                { data ->
                    data.forEach {
                        relatedChats[it.id] = it
                    }
                },
                { error ->
                    Timber.e(error)
                    errorHandler.proceed(error)
                }
            ).also { relatedChatsDisposable = it })
    }

    /**
     * remembers requested post numbers per chat and loads the posts
     */
    private fun requestRelatedPosts(chatId: Int, nums: Set<Int>) {
        // Numbers not yet recorded for this chat are added to alreadyRequestedRelated.
        val filtered = nums.filter {
            !alreadyRequestedRelated.getOrPut(key = chatId, defaultValue = { mutableSetOf() })
                .contains(it)
        }
        alreadyRequestedRelated.getOrPut(key = chatId, defaultValue = { mutableSetOf() })
            .addAll(filtered)

        // The loaded posts are not used here; both result and error are dropped.
        connect(
            postsRepository
                .localAndRemotePostsByNums(
                    chatId = chatId,
                    postsNums = nums
                )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    {},
                    {}
                )
        )
    }

    private fun setFromRangeAndFilter(from: Int, to: Int): Set<Int> {
        // Builds the range and keeps only numbers not in postsAccumulator.
        return ApiUtils
            .postsSetFromRange(from, to)
            .filter { !postsAccumulator.containsKey(it) }
            .toSet()
    }

    // Loads PAGE_SIZE post numbers upward from from. visiblePosts must not be empty, since first()
    // throws on an empty list. For from 200, it requests the posts from 200 to 250 not yet held
    // and asks ScrollManager to wait for 201.
    fun unfoldDown(from: Int) {
        val toFold = from + 1

        // Reduces visiblePosts to its smallest number.
        visiblePosts.sortedBy { it }.let {
            val new = it.first()
            visiblePosts.clear()
            visiblePosts.add(new)
        }

        connect(
            postsRepository
                .localAndRemotePostsByNums(
                    chatId = currChatId,
                    postsNums = setFromRangeAndFilter(from, from + PAGE_SIZE),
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

        // Set right after the request starts, not when it completes.
        scrollManager.awaitingUnfoldDownOn = toFold
    }

    // Loads the PAGE_SIZE numbers ending at to; for to 300 it requests 250 to 300. visiblePosts
    // must not be empty and is reduced to its largest number. Unlike unfoldDown, errors are not
    // logged and no scroll target is set.
    fun unfoldUp(to: Int) {
        visiblePosts.sortedBy { it }.let {
            val new = it.last()
            visiblePosts.clear()
            visiblePosts.add(new)
        }

        connect(
            postsRepository
                .localAndRemotePostsByNums(
                    chatId = currChatId,
                    postsNums = setFromRangeAndFilter(to - PAGE_SIZE, to),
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
        // Rebuilds normalPosts from the posts already held and redraws, without fetching.
        whenNewPostsOrChanged(emptyList())
    }

    fun sendMessage(replyPostNo: Int? = null) {
        // Only an empty string is skipped; whitespace-only text is sent.
        if (message.isEmpty())
            return
        // The uuid identifies the post locally while it is being sent.
        val uuid = ApiUtils.generatePostUUID()
        postsInteractor.sendMessagePost(
            currChatId.toString(), message, replyPostNo, uuid, ParagraphHolder.paragraphText
        )
            .delay(2, TimeUnit.SECONDS)
            .flatMap {
                // Runs two seconds after a successful send and removes any broken record for the
                // uuid carried by the result.
                return@flatMap postsInteractor.removeBrokenPost(it.uuid)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.clearInput()
                // The input is cleared and the uuid marked as sending when the request starts, so
                // the next redraw shows the post as SENDING.
                ChatInMemoryHolder.UUIDs.add(uuid)
            }
            .subscribe(
                {},
                {
                    Timber.e(it)
                    // On failure the uuid leaves the sending set, so the next redraw shows the
                    // post as BROKEN.
                    ChatInMemoryHolder.UUIDs.remove(uuid)
                    redrawPosts()
                }
            )
    }

    // Sends message as the new text of postId, with the given reply and quote; an empty message
    // sends nothing.
    fun editPost(postId: Int, replyPostNo: Int? = null, quote: String? = null) {
        if (message.isEmpty())
            return

        connect(
            postsInteractor
                .editMessagePost(currChatId, postId, message, replyPostNo, quote)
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
        // A word starting with "@@" completes with groupOnly and the rest as query, and one
        // starting with "@" completes with the rest as query. For example, "@@dev" queries "dev"
        // for groups and "@an" queries "an". A lone "@" queries an empty string, and any other
        // word hides the list.
        when {
            wordInCursor.isNullOrEmpty() -> viewState.hideComplete()
            wordInCursor[0].toString() == "@" -> when {
                wordInCursor.startsWith("@@") -> setComplete(wordInCursor.substring(2), groupOnly = true)
                wordInCursor.startsWith("@") -> setComplete(wordInCursor.substring(1))
            }
            else -> viewState.hideComplete()
        }
    }

    private fun setComplete(completeWord: String, groupOnly: Boolean = false) {
        currentChat?.let {
            // Does nothing until the chat is loaded.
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
        // Order of steps: send button, completion for the word at the cursor, stored text and
        // draft, typing event, then mention confirmation.
        viewState.changeSendButtonState(!value.isBlank())
        val wordInCursor = TextUtils.getWordInPosition(value, selectionStart)
        tryComplete(wordInCursor)
        message = value
        updateDraft()

        typingInteractor.sendTypingEvent(currChatId)
        checkIfConfirmationForSendNeeded(message)
    }

    private fun checkIfConfirmationForSendNeeded(message: String) {
        // Counts all thread users and, among those with a presence entry, the ones that are
        // ONLINE.
        val membersSize = this.currentChat?.threadUsersAll?.size?:0
        val membersPresences = presenceRepository.getPresences().filter {
            this.currentChat?.threadUsersAll?.contains(it.key) ?: false
        }
        val onlineMembersSize = if (membersPresences.isEmpty()) {
            0
        } else {
            membersPresences.filter {
                it.value.status == PresenceStatuses.ONLINE
            }.size
        }
        // An all mention in a chat of 12 members asks to confirm for 12. An online mention with 9
        // online members is under the threshold of 10 and passes 0, as every other text does.
        if (TextUtils.containsAllMention(message) && membersSize>=REQUEST_CONFIRMATION_USERS_THRESHOLD) {
            viewState.requestSendConfirmation(membersSize)
        } else if (TextUtils.containsOnlineMention(message) && onlineMembersSize>=REQUEST_CONFIRMATION_USERS_THRESHOLD) {
            viewState.requestSendConfirmation(onlineMembersSize)
        } else {
            viewState.requestSendConfirmation(0)
        }

    }


    private fun updateDraft() {
        // The draft holds the chat, the first selected post, the edit flag and the text, so
        // setInputToDraftPostText can restore a reply or edit in progress.
        postsRepository
            .setDraftPosts(currentChat?.id, getSelectedItemId(), isEditMode, message)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({

            }, { e ->
                Timber.e(e)
            })
            .connect()
    }

    fun onAttachClick() {
        viewState.showAttachDialog()
    }

    fun onChooseFile(imageFiles: Array<MediaFile>) {
        // Each chosen file is checked and uploaded on its own.
        for (file in imageFiles) sendMedia(file.file)
    }

    private fun sendMedia(file: File) {
        // The check uses the megabyte size from the extension; a 250 MB file opens the dialog and
        // is not uploaded.
        if (file.getFileSizeMegaBytes() > FILE_SIZE_MB_THRESHOLD) {
            viewState.showFileOverSizeDialog()
            return
        }

        postsInteractor.uploadFile(currChatId, file)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                Timber.d("upload sended")
            }, { e ->
                Timber.e(e)
            })
            .connect()
    }

    fun onCompleteItemClicked(completeItem: Any, currentText: String, currentPos: Int) {
        // The word at the cursor is replaced. No word counts as empty, so the completion is
        // inserted at the cursor.
        val wordInPosition = TextUtils.getWordInPosition(currentText, currentPos) ?: ""

        // Users get "@" and groups "@@" plus a trailing space. A String item gets "@" and no
        // space, and any other item yields an empty word, which deletes the current one.
        val newWord = when (completeItem) {
            is RalravioUser -> "@${completeItem.uniqueName} "
            is Group -> "@@${completeItem.uniqueName} "
            is String -> "@$completeItem"
            else -> ""
        }

        // [before current word][current word][word to end]
        val beforeWord = currentText.substring(0, currentPos - wordInPosition.length)
        // For example, text "hi @an there" with the cursor at 6, after the word "@an", becomes "hi
        // " + "@anna " + " there", with the cursor at 6 + 6 - 3 = 9.
        val toEnd = currentText.substring(currentPos)

        // [before current word][new word][word to end]
        val newTotal = beforeWord + newWord + toEnd

        // current cursor pos + (count of new word) - (count of deleted current word)
        val newPos = currentPos + newWord.length - wordInPosition.length
        viewState.setInputText(newTotal, newPos)
    }

    fun toggleSubtitle() {
        // Flips between open and closed on each call; the flag starts closed.
        if (subtitleOpened) {
            viewState.closeSubtitle()
        } else {
            viewState.openSubtitle()
        }
        subtitleOpened = !subtitleOpened
    }

    fun goToSearch() {
        chatBundle.selectedChatId?.let { chatId ->
            flowRouter.navigateTo(Screens.postsSearchScreen(CurrentChatBundle(chatId)))
        }
    }

    fun editChat() {
        flowRouter.navigateTo(Screens.editChatScreen(chatBundle))
    }

    fun manageChatUsers() {
        // Throws if the bundle has no chat id.
        flowRouter.navigateTo(Screens.manageChatUsers(CurrentChatBundle(chatBundle.selectedChatId!!)))
    }

    fun onReplyClick(chatId: Int, replyNo: Int) {
        // Loads posts around replyNo in the given chat, but selection and scrolling use the post
        // number only.
        loadAllNeededPosts(chatId, replyNo, null, null)
        toggleSelection(replyNo)
        tryScrollToPost(replyNo)
        redrawPosts()
    }

    private fun tryReadWhenClick(postNo: Int) {
        // Posts at or below the current mark are already read.
        if (postNo <= lastReadPost) return

        markRead(postNo)
    }

    private fun markRead(postNo: Int) {
        // Only feeds the throttled relay; observeMarkRead sends the request.
        markReadRelay.accept(postNo)
    }

    fun onPinsClick() {
        currentChat?.let { chat ->
            flowRouter.navigateTo(Screens.pinsScreen(isCurUserAdmin(), chat.id, chat.pinned))
        }
    }

    fun onDeferredPostsClick() {
        // The deferred posts screen gets the chat, the first selected post and any chosen
        // paragraph.
        flowRouter.navigateTo(
            Screens.deferredPostsScreen(

                DeferredBundle(
                    currChatId,
                    getSelectedPost()?.postNo,
                    ParagraphHolder.paragraphText
                )
            )
        )
    }

    private fun addBookmark(chatId: Int, postNo: Int) {
        bookmarksRepository.addBookmark(chatId, postNo)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // The local set changes only after the server call succeeds.
                bookmarks.add(postNo)
                systemMessageNotifier.send(resourceManager.getString(R.string.chat_bookmark_added))
            }, { e ->
                Timber.e(e)
            })
            .connect()
    }

    private fun removeBookmark(chatId: Int, postNo: Int) {
        bookmarksRepository.removeBookmark(chatId, postNo)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                bookmarks.remove(postNo)
                systemMessageNotifier.send(resourceManager.getString(R.string.chat_bookmark_removed))
            }, { e ->
                Timber.e(e)
            })
            .connect()
    }

    fun pinMessage(chatId: Int, postNo: Int) {
        postsRepository.pinMessage(chatId, postNo)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
            }, { e ->

                if (e is ApiErrorDto) {
                    // An ApiErrorDto without the pinned-limit flag is dropped silently; other
                    // errors go to errorHandler.
                    if (e.pinnedLimitReached) {
                        viewState.showPinnedMessagesLimitAlert()
                    }
                } else {
                    errorHandler.proceed(e, { error -> Timber.e(error) })
                }

            })
            .connect()
    }

    fun unpinMessage(chatId: Int, postNo: Int) {
        // Any failure both shows the unpin error message and goes to errorHandler.
        postsRepository.unpinMessage(chatId, postNo)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
            }, { e ->
                systemMessageNotifier.send(resourceManager.getString(R.string.post_menu_remove_pin_error))
                errorHandler.proceed(e)
                Timber.e(e)
            })
            .connect()
    }

    fun getLastPinnedPost() {

        currentChat?.let { chat ->

            if (chat.pinned.isEmpty()) return

            // The last entry of pinned is taken as the latest pin. It is fetched with currChatId
            // and shown with the total pin count; the return above leaves getLastPinnedPost
            // entirely when nothing is pinned.
            postsRepository.getLocalAndRemotePostsByUids(
                listOf(PostUid(currChatId, chat.pinned.last()))
            )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ posts ->
                    val lastPin = posts.singleOrNull()
                    // Shown only when exactly one post comes back.
                    if (lastPin != null) {
                        viewState.setLastPin(lastPin, chat.pinned.size)
                    }
                }, { e ->
                    Timber.e(e)
                })
                .connect()
        }

    }

    private fun isCurUserAdmin(): Boolean {
        return if (currentChat != null) {
            // False while no chat is loaded.
            currentChat!!.threadAdmins.contains(currentUserHolder.userId)
        } else {
            false
        }
    }

    fun isMessagePinned(post: Post): Boolean {
        return if (currentChat != null) {
            currentChat!!.pinned.contains(post.postNo)
        } else false
    }

    fun resendBrokenPost(uuid: String) {
        // Marks the uuid as sending and redraws before the request, so the post leaves the BROKEN
        // state at once; a failure removes it again.
        ChatInMemoryHolder.UUIDs.add(uuid)
        redrawPosts()
        postsInteractor.resendBrokenPost(uuid)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                redrawPosts()
            }, { e ->
                ChatInMemoryHolder.UUIDs.remove(uuid)
                redrawPosts()
                Timber.e(e)
            })
            .connect()
    }

    fun onRemoveBroken(uuid: String) {
        // The post leaves UUIDs only after the removal succeeds.
        postsInteractor.removeBrokenPost(uuid)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                UUIDs.remove(uuid)
                redrawPosts()
            }, { e ->
                Timber.e(e)
            })
            .connect()
    }


    fun goToChat(chatId: Int, postNo: Int? = null) {
        flowRouter.navigateTo(Screens.detailChatScreen(ChatBundle(chatId, postNo)))
    }

    fun goToAcceptInvite(inviteKey: String) {
        flowRouter.navigateTo(
            Screens.inviteAcceptanceScreen(
                InviteAcceptanceBundle(
                    inviteKey
                )
            )
        )
    }

    fun goToUserInfo(userId: Int) {
        // The current user's own id opens profile settings instead of the user screen.
        if (userId == currentUserHolder.userId) flowRouter.navigateTo(Screens.profileSettingsScreen)
        else flowRouter.navigateTo(Screens.userInfoScreen(userId))
    }

    fun goToUserInfoUniqueName(uniqueName: String) {
        // Resolves the name to a user first; no match does nothing.
        chatsInteractor.getUsersByUniqueNames(listOf(uniqueName))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ list ->
                list.firstOrNull()?.let { user ->
                    if (user.id == currentUserHolder.userId) flowRouter.navigateTo(Screens.profileSettingsScreen)
                    else flowRouter.navigateTo(Screens.userInfoScreen(user.id))
                }
            }, { e ->
                errorHandler.proceed(e)
                Timber.e(e)
            })
            .connect()
    }

    fun doBotAction(postNo: Int, botAction: BotAction) {
        // Scrolls to the bottom even when no chat is loaded and nothing is sent.
        viewState.scrollToBottom(true)
        if (currentChat == null) return

        postsInteractor.doBotAction(currentChat!!.id, postNo, botAction)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({

            }, { e ->
                errorHandler.proceed(e)
                Timber.e(e)
            })
            .connect()
    }

    fun onGroupClicked(id: Int) {
        flowRouter.navigateTo(Screens.groupScreen(id))
    }

    fun removeVisible(vm: PostItem) {
        // inThreadNumber is the post number used throughout visiblePosts.
        visiblePosts.remove(vm.inThreadNumber)
    }

    private fun addVisible(vm: PostItem) {
        val postNo = vm.inThreadNumber
        visiblePosts.add(postNo)
        // Adding to the sized queue may evict its oldest number once it holds more than 25; the
        // queue callback then disposes that post's change subscription.
        postsChangesRecentIds.add(postNo)

        // Non-positive numbers get no change subscription.
        if (postNo > 0) observePostChanges(postNo)
    }

    private fun observePostChanges(postNo: Int) {
        // Replaces any earlier subscription for the same post.
        postsChangesObservables.get(postNo)?.dispose()

        postsChangesObservables.put(
            postNo,
            postsRepository.subscribeOnPostChanges(currChatId, postNo, true)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ posts ->
                    val post = posts.firstOrNull()
                    if (post != null) {
                        // Only react when the accumulated post differs from the new one
                        val beforeHashCode = postsAccumulator[postNo]?.hashCode()
                        beforeHashCode?.let { hash ->
                            Timber.tag("whenNewPostsOrChanged").d("observePostChanges")
                            if (post.hashCode() != hash) {
                                whenNewPostsOrChanged(posts)
                            }
                        }
                    }
                }, { e ->
                    Timber.e(e)
                })
        )
    }

    fun unobservePostChanges(postNo: Int) {
        // Dispose and remove together keep the map and the live subscriptions in step.
        postsChangesObservables.get(postNo)?.dispose()
        postsChangesObservables.remove(postNo)
    }


    private fun observeDownloadProgress() {
        // Restarts polling; a running poll is dropped first.
        if (!downloadingDisposable.isDisposed) {
            downloadingDisposable.dispose()
        }

        // Every second, the file posts are taken from normalPosts on the UI thread; ticks with
        // none are filtered out.
        downloadingDisposable = Observable.interval(FILE_DOWNLOAD_PROGRESS_UPDATE_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.ui())
            .flatMap { Observable.just(normalPosts.filterIsInstance<Post>().filter { it.file != null }) }
            .filter { it.isNotEmpty() }
            .map { posts ->
                val stillDownloading = posts.filter {
                    downloadsRepository.isDownloadRunning(it.file!!)
                }
                // When no download runs, all file posts are merged once more and polling stops.
                // Otherwise only the downloading posts are merged, which triggers a redraw that
                // re-reads bytesLoaded for every file item.
                if (stillDownloading.isEmpty()) {
                    whenNewPostsOrChanged(posts)
                    stopObserverDownloadProgress()
                } else {
                    whenNewPostsOrChanged(stillDownloading)
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({}, { Timber.e(it) })
    }

    private fun stopObserverDownloadProgress() {
        downloadingDisposable.dispose()
    }

    fun onFileClick(post: Post) {
        // Posts without a file ignore the click.
        val file = post.file ?: return
        // The first match wins. Images open the viewer at once, videos only once stored locally,
        // and other stored files open when no download runs. A running download is cancelled, and
        // everything else, including a video not yet stored, starts downloading to internal
        // storage with progress polling.
        when {
            file.isImage -> openImageViewer(file)
            file.isVideo && downloadsRepository.isFileExist(file) -> openVideoViewer(file)
            !downloadsRepository.isDownloadRunning(file) && downloadsRepository.isFileExist(file) -> openFile(file)
            downloadsRepository.isDownloadRunning(file) -> downloadsRepository.cancelDownload(file)
            else -> downloadsRepository.downloadTo(file, DownloadsRepository.SaveLocation.INTERNAL_STORAGE)
                .doOnSubscribe {
                    observeDownloadProgress()
                }
                .subscribe({},{
                    Timber.e(it)
                })
                .connect()
        }
    }

    private fun openImageViewer(ralravioFile: RalravioFile) {
        // The viewer gets the files of all accumulated image posts, in map insertion order, and
        // the index of the clicked file in that list, or -1 if absent.
        val fileList = postsAccumulator.values.filter {
            it.hasFiles() && it.meta?.file!!.isImage
        }.map { it.meta?.file!! }

        flowRouter.navigateTo(Screens.fileViewerScreen(fileList, fileList.indexOf(ralravioFile)))
    }

    private fun openVideoViewer(ralravioFile: RalravioFile) {
        flowRouter.navigateTo(Screens.fileViewerVideoScreen(ralravioFile))
    }

    private fun openFile(ralravioFile: RalravioFile) {
        val file = downloadsRepository.getAndroidFile(ralravioFile)
        viewState.openFile(file)
    }

    fun onUserClick(id: Int){
        flowRouter.navigateTo(Screens.userInfoScreen(id))
    }

    /**
     * определяет, нет ли черновика для стартовавшей переписки. При наличии - помещает его в инпут.
     */
    fun setInputToDraftPostText(chat: Chat) {
        postsRepository.getDraftPostsSingle()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ list ->
                val currentChatId = currChatId
                // The selection saved in chatSelectionHolder, for example the bundle's post stored
                // in onFirstViewAttach.
                val currPostNo = chatSelectionHolder.getSelection(currentChatId)

                val draftPostInCurrentChat =
                    list.firstOrNull { it -> it.chatId == chat.id }

                if (draftPostInCurrentChat == null) {
                    //нет черновика.
                    if (selectedItems.isEmpty() && currPostNo != null) {
                        // With no draft, a saved selection is restored only if nothing is selected
                        // yet. Its posts are loaded with a reply preview, and the list scrolls to
                        // it after a load that actually ran.
                        selectedItems.add(currPostNo)
                        loadAllNeededPosts(
                            currChatId,
                            currPostNo,
                            null,
                            null,
                            true
                        ) {
                            tryScrollToPost(currPostNo)
                        }
                    }
                } else {
                    //есть черновик.
                    draftPostInCurrentChat.replyNo?.let { postNo ->
                        selectedItems.clear()
                        // A draft with a reply makes that post the only selection and loads it
                        // with a reply preview. If the draft was an edit, edit mode is entered
                        // again with ignoreText, so the draft text stays in the input.
                        selectedItems.add(postNo)
                        loadAllNeededPosts(
                            currChatId,
                            postNo, null, null, true
                        ) {
                            if (draftPostInCurrentChat.isEdit)
                                toggleEditMode(true, true)
                            tryScrollToPost(postNo)
                        }
                    }

                    // The draft text goes into message and into the input, with the cursor at its
                    // end.
                    message = draftPostInCurrentChat.text
                    viewState.setInputText(draftPostInCurrentChat.text, draftPostInCurrentChat.text.length, false)

                    viewState.changeSendButtonState(!message.isBlank())
                }
            }, { Timber.e(it) })
            .connect()
    }

    fun observeTyping() {
        // Each typing event from another user refreshes the typing line through updateTyping.
        typingInteractor.getTypingObservable(currChatId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ user -> updateTyping(user) }, { Timber.e(it) })
            .connect()
    }

    private fun observePmReadStatus() {
        // throttleLast keeps the last event of each 300 ms window; a null entity is ignored.
        pmReadStatusInteractor.getPmReadEventsObservable(currChatId)
            .throttleLast(PM_READ_THROTTLE_TIME, TimeUnit.MILLISECONDS)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { entity ->
                    if (entity != null) {
                        lastPostReadByOtherIfPm = entity.post_no
                        redrawPosts()
                    }
                },
                {
                    Timber.e(it)
                }
            )
            .connect()
    }


    private fun updateTyping(ralravioUser: RalravioUser) {
        // Each event cancels the user's old timer, so a user stays listed until a full second
        // passes without a new event. Events at 0, 0.5 and 1.2 s keep the user listed until 2.2 s.
        if (typingMap.containsKey(ralravioUser.id)) {
            typingMap[ralravioUser.id]?.second?.dispose()
        }

        Single
            .timer(UPDATE_TYPING_PER_MS, TimeUnit.MILLISECONDS)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    typingMap.remove(ralravioUser.id)
                    // The view gets the names of users still typing; a missing name shows as
                    // empty, and a missing chat counts as private.
                    viewState.updateTyping(
                        typingMap.values.map { pair -> pair.first.name ?: "" },
                        currentChat?.pm ?: true
                    )
                },
                { Timber.e(it) }
            )
            .let { typingMap[ralravioUser.id] = Pair(ralravioUser, it) }

        // Shows the new user at once, before the timer runs out.
        viewState.updateTyping(
            typingMap.values.map { pair -> pair.first.name ?: "" },
            currentChat?.pm ?: true
        )
    }

    private fun observeSocketConnection() {
        connectionStatus.getConnectionStatus()
            .subscribeOn(schedulers.computation())
            .observeOn(schedulers.ui())
            .subscribe({
                // The waiting indicator is shown while the connection status is false.
                viewState.showWaitingForNetwork(!it)
            }, {
                Timber.e(it)
            }).connect()
    }

    private fun observeTypingThrottledSend() {
        // Subscribes with empty handlers; any sending happens inside the stream itself.
        typingInteractor.getThrottledTypingSendObservable()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({}, { Timber.e(it) })
            .connect()
    }

    fun callClick() {
        initiateCall()
    }

    fun joinClick() {
        initiateCall(true)
    }

    fun initiateCall(join: Boolean = false) {
        // A chat not yet loaded is called as a non-private chat, and no bundle id means no call at
        // all.
        val pm = currentChat?.pm ?: false

        chatBundle.selectedChatId?.let { chatId ->
            callInteractor.call(chatId, pm, join)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { viewState.showProgress(true) }
                .doAfterTerminate { viewState.showProgress(false) }
                .subscribe({}, {
                    Timber.e(it)
                    errorHandler.proceed(it) { errMsg ->
                        systemMessageNotifier.send(errMsg)
                    }
                })
                .connect()
        }
    }

    fun onCallPermissionsNeverAsk() {
        viewState.showMicrophonePermissionDialog()
    }

    fun onSendClick() {
        // A reply is attached only when exactly one post is selected and no action mode is active.
        // In edit mode, the selected post is edited instead, with replySelect as reply and its
        // existing reply text as quote.
        viewState.hideReply()
        val post = getSelectedPost()

        if (post != null) {
            if (isEditMode) {
                editPost(post.postNo, replySelect, post.meta?.reply?.text)
            } else {
                val rpNo = when {
                    actionMode == null && selectedItems.size == 1 -> post.postNo
                    else -> null
                }
                sendMessage(rpNo)
            }
        } else {
            sendMessage()
        }
        // Clearing the selection afterwards also leaves edit mode and resets the paragraph.
        clearSelection()
    }

    fun onPollIconClick() {
        chatBundle.selectedChatId?.let {
            flowRouter.navigateTo(Screens.pollCreationScreen(it))
        }
    }

    fun isSelected(postNo: Int): Boolean {
        return selectedItems.contains(postNo)
    }

    fun toggleSelection(postNo: Int) {
        // A selected post is deselected. When that empties the selection, the saved selection and
        // multi-select mode are cleared too.
        if (selectedItems.contains(postNo)) {
            removeSelectedItem(postNo)
            if(selectedItems.isEmpty()){
                chatSelectionHolder.removeSelection(currChatId)
                multiSelectMode = false
            }
            viewState.hideReply()
            return
        }
        // During action mode or multi-select, tapping an unselected post hides the reply preview
        // and adds the post to the selection.
        if (actionMode != null || multiSelectMode) {
            viewState.hideReply()
            addSelectedItem(postNo)
            return
        }

        // Otherwise the post becomes the only selection, is saved for the chat and shown as the
        // reply preview. addSelectedItem then adds it again, which only redraws its row.
        selectOnePost(postNo)
        chatSelectionHolder.setSelection(currChatId, postNo)
        (normalPosts.firstOrNull { it is Post && it.postNo == postNo } as? Post)?.let { showReplyPost(it) }
        addSelectedItem(postNo)
    }

    fun changeParagraph() {
        // Only works with exactly one selected post, whose preview is refreshed with any paragraph
        // held in ParagraphHolder.
        if (selectedItems.size != 1) return
        (normalPosts.firstOrNull { it is Post && it.postNo == selectedItems.first() } as? Post)?.let { showReplyPost(it) }
    }



    fun replyTextClick(postNo: Int) {
        // Uses the same ApiUtils set as loadAllNeededPosts, so a non-empty result here means that
        // method sends a request and runs the scroll callback once it succeeds.
        val needed = ApiUtils.getPostsSets(postNo, null, null)
        val result = mutableListOf<Int>()
        for (i in needed) {
            if (!postsAccumulator.containsKey(i)) {
                result.add(i)
            }
        }
        // Missing posts are loaded first, then the list scrolls to the replied post
        if (result.toSet().isNotEmpty()) {
            loadAllNeededPosts(currChatId, postNo, null, null) {
                viewState.scrollTo(postNo)
            }
        } else {
            viewState.scrollTo(postNo)
        }
    }

    fun addSelectedItem(postNo: Int) {
        // Redraws only that row; the full list is not rebuilt.
        selectedItems.add(postNo)
        redrawPost(postNo)
    }

    fun removeSelectedItem(postNo: Int) {
        selectedItems.remove(postNo)
        redrawPost(postNo)
    }

    fun selectOnePost(postNo: Int) {
        // Ends action mode and clears everything, including edit mode, before selecting. The draft
        // and the saved selection are then updated to the new post.
        actionMode?.finish()
        clearSelection()
        selectedItems.add(postNo)
        updateDraft()
        chatSelectionHolder.setSelection(currChatId, postNo)
        redrawPost(postNo)
        renderNavBarState()
    }

    fun renderNavBarState() {
        // Exactly one selection outside action and multi-select mode gives the edit or selected
        // bar, and returns without change if that post is not in the list. Several selections give
        // the count bar. With no selection, writable chats get the default bar, and all others,
        // including a chat not yet loaded, get the read-only bar.
        if (selectedItems.size == 1 && actionMode == null && !multiSelectMode) {
            val post = normalPosts.firstOrNull { it is Post && it.postNo == selectedItems.first() } as? Post ?: return
            if (isEditMode) {
                viewState.changeToEditStyle()
            } else {
                // Editing is allowed for own non-empty posts in writable chats or for shared-edit posts
                viewState.changeToSelectedStyle(
                    currentChat?.readOnlyWithoutAdm != true && (post.meta?.user?.id == currentUserHolder.userId && post.text.isNotBlank())
                            || post.meta?.shareEdit == true
                )
            }
        } else if (selectedItems.size > 0 && actionMode == null) {
            viewState.changeToMultiSelectedStyle(selectedItems.size)
        } else if (currentChat?.readOnlyWithoutAdm == false) {
            viewState.changeToDefaultStyle(isCalling)
        } else {
            viewState.changeToReadOnlyStyle()
        }
    }

    fun redrawPost(postNo: Int) {
        // Finds the post's position in normalPosts, folds included; a post not in the list changes
        // nothing.
        val index: Int = normalPosts.indexOf(normalPosts.firstOrNull { it is Post && it.postNo == postNo })
        if (index != -1) {
            viewState.notifyItemChanged(index)
        }
    }

    fun onCloseClick() {
        viewState.hideReply()
        multiSelectMode = false
        clearSelection()
        updateDraft()
    }

    fun clearSelection() {
        // In edit mode the input held the edited text, so it is cleared.
        if (isEditMode) {
            viewState.clearInput()
        }
        chatSelectionHolder.removeSelection(currChatId)
        selectedItems.clear()
        // Called with defaults, which ends edit mode, clears replySelect and requests a redraw.
        toggleEditMode()
        renderNavBarState()
        ParagraphHolder.paragraphText = null
    }

    fun getSelectedItemId(): Int? {
        // Null when nothing is selected.
        return selectedItems.firstOrNull()
    }

    fun toggleEditMode(editStarted: Boolean = false, ignoreText: Boolean = false) {
        // The flag is set first; entering edit mode then needs the selected post to be in
        // normalPosts.
        isEditMode = editStarted
        if (editStarted) {
            val post = normalPosts.find { it is Post && it.postNo == getSelectedItemId() } as? Post ?: return
            // The edited post's own reply becomes the reply target.
            replySelect = if (editStarted) post.replyNo else replySelect
            val reply = replySelect?.run {
                normalPosts.find { it is Post && it.postNo == replySelect }
            }
            viewState.changeToEditStyle()
            viewState.notifyItemChanged(normalPosts.indexOf(post))
            reply?.let { viewState.notifyItemChanged(normalPosts.indexOf(it)) }
            // ignoreText keeps the current input, as when a draft restores edit mode.
            if (!ignoreText) {
                viewState.setInputText(text = TextUtils.unescapeText(post.text) ?: "", pos = TextUtils.unescapeText(post.text)?.length)
            }
        } else {
            // Leaving edit mode refreshes the row of the former reply target.
            if (replySelect != null) {
                val newReply: Post? = normalPosts.firstOrNull { item -> item is Post && item.postNo == replySelect } as? Post
                replySelect = null
                newReply?.let { viewState.notifyItemChanged(normalPosts.indexOf(newReply)) }
            }
        }
        redrawPosts()
    }


    fun createReminder() {
        // Opens the reminder screen for the first selected post.
        getSelectedItemId()?.let { postId ->
            flowRouter.navigateTo(
                Screens.createReminderScreen(ChatBundle(selectedChatId = chatBundle.selectedChatId, postToShow = postId))
            )
        }
    }

    fun onClickMenuIcon() {
        val post = getSelectedPost()
        if (post != null) {
            showContextMenuForPost(post)
        }
    }

    fun onClickCopyPosts() {
        // Copies the selected posts in list order, that is by descending post number, and then
        // clears the selection.
        val text = normalPosts.filterIsInstance<Post>()
            .filter { selectedItems.contains(it.postNo) }
        postClipboardManager.copyTextToClipboard(text)
        systemMessageNotifier.send(resourceManager.getString(R.string.chat_text_copied))
        clearSelection()
    }

    private fun showContextMenuForPost(post: Post) {
        val isMine = isCurrentUser(post.userId)
        val isBookmarked = bookmarks.contains(post.postNo)
        val isChatAdmin = isCurUserAdmin()
        val isPinned = isMessagePinned(post)
        val isFileExist = post.file?.let { downloadsRepository.isFileExist(it) } ?: false
        // A chat not yet loaded counts as read-only and private for the menu.
        val chatReadOnly = currentChat?.readOnlyWithoutAdm ?: true
        // The menu data has one reaction entry per known reaction, with its users and whether the
        // current user is among them.
        val data = contextMenuDeleagate.getDataForContextMenu(
            ContextMenuData(
                post = post,
                postFromCurUser = isMine,
                bookmarked = isBookmarked,
                isChatPm = currentChat?.pm ?: true,
                curUserAdmin = isChatAdmin,
                isCurUserVoted = post.meta?.vote?.options?.flatMap { o -> o.voteUsers }?.contains(currentUserHolder.userId) ?: false,
                isPinned = isPinned,
                isFileExistsLocally = isFileExist,
                isChatReadOnlyWithoutAdm = chatReadOnly,
                reactionsList = actualReacions.map { reaction ->
                    ReactionItem(
                        reaction = reaction.code,
                        usersReacted = post.meta?.reactions?.get(reaction.code) ?: emptyList(),
                        isReactionFromCurUser = post.meta?.reactions?.get(reaction.code)?.any { isCurrentUser(it) }
                            ?: false,
                        reactionIsForPostNo = post.postNo
                    )
                },
                isEditShared = post.meta?.shareEdit == true
            )
        )
        viewState.showContextMenu(data)
    }

    fun showContextMenuForFileClickingDots(post: Post) {
        // Remembered for the noSelection variants of share and save.
        currentFileClickingDots = post.file
        val data = mutableListOf<MenuData>().apply {
            add(MenuData.Item(R.string.post_menu_share, 0, R.id.menu_id_share_no_selection))
            add(MenuData.Divider)
            add(MenuData.Item(R.string.post_menu_save_to_downloads, 0, R.id.menu_id_save_to_downloads_no_selection))
            post.file?.let {
                // The gallery item is offered only for images.
                if (it.isImage) {
                    add(MenuData.Divider)
                    add(MenuData.Item(R.string.post_menu_save_to_gallery, 0, R.id.menu_id_save_to_gallery_no_selection))
                }
            }
        }
        viewState.showContextMenu(data)
    }

    
    // Uses the menu ids that act on the selected post, while the dots menu uses the no-selection
    // ids that act on currentFileClickingDots.
    private fun showContextMenuForImage(post: Post) {
        val data = mutableListOf<MenuData>().apply {
            add(MenuData.Item(R.string.post_menu_share, 0, R.id.menu_id_share))
            add(MenuData.Divider)
            add(MenuData.Item(R.string.post_menu_save_to_downloads, 0, R.id.menu_id_save_to_downloads))
            add(MenuData.Divider)
            add(MenuData.Item(R.string.post_menu_save_to_gallery, 0, R.id.menu_id_save_to_gallery))
        }
        viewState.showContextMenu(data)
    }

    fun onPostClick(post: Post) {
        // Clicks do nothing in read-only chats, and the chosen paragraph is reset on every click.
        if (currentChat?.readOnlyWithoutAdm == false) {
            ParagraphHolder.paragraphText = null
            if (post.state == PostStates.DELIVERED) {
                if (isEditMode) {
                    // In edit mode a click picks the reply target. Clicking a selected post, such
                    // as the edited one, or the current target clears it; any other post becomes
                    // the target.
                    replySelect = if (isSelected(post.postNo) || (replySelect != null && replySelect == post.postNo)) null else post.postNo
                } else {
                    onPostClick(post.postNo)
                }
            }
            redrawPosts()

            // Clicking a broken post resends it; a missing uuid is passed as an empty string.
            if (post.state == PostStates.BROKEN) {
                resendBrokenPost(uuid = post.uuid ?: "")
            }
        }
    }

    private fun onPostClick(postNo: Int) {
        // Marks the post read if it is above the mark, then toggles its selection.
        tryReadWhenClick(postNo)
        toggleSelection(postNo)
        val selectedCount = selectedItems.size
        // Action mode ends when the selection becomes empty; otherwise its title shows the count.
        if (selectedCount == 0) {
            actionMode?.finish()
        } else {
            actionMode?.title = selectedCount.toString()
            actionMode?.invalidate()
        }
        renderNavBarState()
    }

    private fun isCurrentUser(id: Int?): Boolean {
        return id != null && id == currentUserHolder.userId
    }

    fun onLongItemClick(post: Post) {
        // In writable chats the preview appears first and an unselected post is selected. In
        // read-only chats the menu comes first and the post is always selected afresh.
        if (currentChat?.readOnlyWithoutAdm == false) {
            viewState.showReply(post = post, isParagraph = ParagraphHolder.paragraphText != null)
            if (!isSelected(post.postNo)) {
                selectOnePost(post.postNo)
            }
            showContextMenuForPost(post)
        } else {
            showContextMenuForPost(post)
            selectOnePost(post.postNo)
        }
    }
    
    fun onLongImageClick(post: Post) {
        // The image menu acts on the selection, so the post is selected first.
        if (!isSelected(post.postNo)) {
            selectOnePost(post.postNo)
        }
        showContextMenuForImage(post)
    }

    fun onFileDotsMenuClick(post: Post) {
        showContextMenuForFileClickingDots(post)
    }

    // Locks on the presenter. Returns the selected post only if it is in normalPosts; with several
    // selected, it returns whichever one HashSet iteration yields first.
    @Synchronized
    private fun getSelectedPost(): Post? {
        val id = getSelectedItemId()
        return if (id != null) {
            normalPosts.firstOrNull { it is Post && it.postNo == id } as? Post
        } else null
    }

    fun editPostClick() {
        val selectedPost = getSelectedPost()
        if (selectedPost != null) {
            addSelectedItem(selectedPost.postNo)
            toggleEditMode(editStarted = true)
        }
    }

    fun addReminderClick() {
        val selectedPost = getSelectedPost()
        if (selectedPost != null) {
            createReminder()
        }
    }

    fun removeBookmarkClick() {
        val selectedPost = getSelectedPost()
        if (selectedPost != null) {
            removeBookmark(selectedPost.chatId, selectedPost.postNo)
        }
    }

    fun addBookmarkClick() {
        val selectedPost = getSelectedPost()
        if (selectedPost != null) {
            addBookmark(selectedPost.chatId, selectedPost.postNo)
        }
    }

    fun deletePostClick() {
        // Deletes the selected post; the input and the selection are cleared when the request
        // starts.
        getSelectedPost()?.let { selected ->
            postsRepository.deleteMessagePost(currChatId, selected.postNo)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe {
                    viewState.clearInput()
                    clearSelection()
                }
                .subscribe(
                    { Timber.d("post deleted") },
                    { err -> Timber.e(err) }
                )
                .connect()
        }
    }


    fun pinClick() {
        getSelectedPost()?.let { pinMessage(it.chatId, it.postNo) }
    }

    fun saveFileToGallery(noSelection: Boolean = false) {
        // The notice is sent as soon as the download starts, not when it ends.
        val file = if (noSelection) {
            currentFileClickingDots
        } else {
            getSelectedPost()?.file
        }
        file?.let {
            downloadsRepository.downloadTo(it, DownloadsRepository.SaveLocation.GALLERY)
                .doOnSubscribe { observeDownloadProgress() }
                .subscribe({}, { Timber.e(it) })
                .connect()
            systemMessageNotifier.send(
                resourceManager.getString(
                    R.string.saving_to,
                    resourceManager.getString(R.string.environment_gallery)
                )
            )
        }
    }

    fun saveFileToDownloads(noSelection: Boolean = false) {
        Timber.tag("downloadTest").d("to downloads start")
        // Same flow as saveFileToGallery, but saving to the downloads location.
        val file = if (noSelection) {
            currentFileClickingDots
        } else {
            getSelectedPost()?.file
        }
        file?.let {
            downloadsRepository.downloadTo(it, DownloadsRepository.SaveLocation.DOWNLOADS)
                .doOnSubscribe { observeDownloadProgress() }
                .subscribe({}, { Timber.e(it) })
                .connect()
            systemMessageNotifier.send(
                resourceManager.getString(
                    R.string.saving_to,
                    resourceManager.getString(R.string.environment_downloads)
                )
            )
        }
    }

    fun permalinkClick() {
        getSelectedPost()?.let {
            postClipboardManager.copyLinkToClipboard(it)
            systemMessageNotifier.send(
                resourceManager.getString(R.string.chat_link_copied)
            )
        }
    }

    fun copyTextClick() {
        getSelectedPost()?.let {
            postClipboardManager.copyTextToClipboard(it)
            systemMessageNotifier.send(
                resourceManager.getString(R.string.chat_text_copied)
            )
        }
    }

    fun copyBrokenText(uuid: String) {
        // Only posts still in UUIDs, whether sending or broken, can be copied this way.
        UUIDs[uuid]?.let {
            postClipboardManager.copyTextToClipboard(it)
            systemMessageNotifier.send(
                resourceManager.getString(R.string.chat_text_copied)
            )
        }
    }

    fun whoReadClick() {
        getSelectedPost()?.let {
            flowRouter.navigateTo(Screens.whoReadPostScreen(it.chatId, it.postNo))
        }
    }

    fun removePinClick() {
        getSelectedPost()?.let { unpinMessage(it.chatId, it.postNo) }
    }

    private fun getPostContext(postItem: Post): PostContext {
        // Every item gets the current show-more, selection, edit and reply state; isReply is -1
        // when no reply target is set.
        return postDelegate.getPostContext(
            postItem = postItem,
            showMore = showMoreMap[postItem.postNo] ?: false,
            users = chatUsers,
            isReply = replySelect ?: -1,
            isSelected = isSelected(postItem.postNo),
            isEditMode = isEditMode,
            // In a private chat, own posts already read by the other side
            isRead = postItem.userId == currentUserHolder.userId &&
                currentChat.let { it?.pm ?: false } &&
                postItem.postNo <= lastPostReadByOtherIfPm,
            branchContextMapByBranchId
        )
    }

    fun onShowMoreClick(postNo: Int) {
        // Marks the post as expanded and rebuilds the list.
        showMoreMap[postNo] = true
        redrawPosts()
    }

    fun onShowLessClick(postNo: Int) {
        showMoreMap[postNo] = false
        redrawPosts()
    }

    override fun onDestroy() {
        // Per-post subscriptions and download polling are stopped, and this chat's in-memory state
        // is cleared, before the base presenter is destroyed.
        postsChangesObservables.entries.forEach {
            it.value.dispose()
        }
        stopObserverDownloadProgress()
        ChatInMemoryHolder.clear(currChatId)
        super.onDestroy()
    }

    fun onPostViewedByUser(post: PostItem) {
        // Adds the post to visiblePosts and starts watching its changes before the read check.
        addVisible(post)
        val folds = normalPosts.filterIsInstance<Folding>()
        val minPost = visiblePosts.minOrNull()
        val maxPost = visiblePosts.maxOrNull()

        // The visible range spans a folded block, so nothing is marked read
        val isVisibleInFold: Boolean = folds.any {
            // For example, a fold covering 150 to 180 with visible posts from 140 to 190 stops
            // here.
            minPost != null && minPost < it.from && maxPost != null && maxPost > it.to
        }

        if (isVisibleInFold) return

        // PostUtils decides from the visible range and the current mark; if needed, the highest
        // visible number is sent.
        if (PostUtils.isMarkReadNecessary(minPost, maxPost, lastReadPost)) {
            markRead(maxPost!!)
        }
    }

    fun loadMore(postItem: PostItem) {
        // Fold items do not load history, and non-positive numbers are ignored.
        if (postItem is PostFoldingItem) return
        val threadNumber = postItem.inThreadNumber

        if (threadNumber > 0) {
            syncHystoryRelay.accept(threadNumber)
        }
    }


    fun observeMarkRead() {
        // throttleLast sends the last number of each 800 ms window. The maximum of all numbers
        // seen so far is what goes out, so after 120 and then 110, 120 is sent both times.
        // concatMapSingle sends one request at a time, in order.
        markReadRelay
            .hide()
            .throttleLast(MARK_READ_THROTTLE_TIME, TimeUnit.MILLISECONDS)
            .map { it -> lastReadSet.add(it); lastReadSet.max() }
            .concatMapSingle { chatInteractor.markRead(currChatId, it) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                Timber.d("Mark read $it")
            },
                {
                    // Resubscribe so that later posts are still marked read
                    observeMarkRead()
                    errorHandler.proceed(it) {
                        Timber.d(it)
                    }
                }).connect()
    }

    fun getLastReadPosts(chat: Chat) {
        // Only private chats have a per-member read mark.
        if (chat.pm) {
            postsRepository.getReadPosts(chat.id)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ map ->
                    map?.let { readPosts ->
                        Timber.tag("lastRead").d("last read $readPosts")
                        // Keys are user ids. Id 0 is skipped, and the first other user's value
                        // becomes the partner's read mark, or 0 if there is none.
                        val ids = readPosts.keys.filter { it != 0 }
                        lastPostReadByOtherIfPm =
                            ids.find { it != currentUserHolder.userId }?.let { readPosts[it] } ?: 0
                        redrawPosts()
                    }
                }, {
                    Timber.e(it)
                }).connect()
        }
    }

    fun onAttachPermissionReceived() {
        flowRouter.navigateTo(Screens.attachFileScreen(currChatId))
        viewState.hideKeyboard()
    }

    fun onSelectMultipleClick() {
        // Only turns the mode on; onCloseClick and an emptied selection turn it off.
        multiSelectMode = true
    }

    fun onChooseParagraph() {
        getSelectedPost()?.let {
            flowRouter.navigateTo(
                Screens.chooseParagraphScreen(it.text)
            )
        }
    }

    fun onPostDoubleClick(post: Post) {
        // Selects the post only when it is delivered and nothing else is selected.
        if (post.state == PostStates.DELIVERED && getSelectedPost() == null) {
            onPostClick(post.postNo)
        }
        redrawPosts()
        // Posts that are neither events nor files then open the paragraph chooser for the selected
        // post.
        if (!post.isEvent() && !post.hasFiles()) {
            onChooseParagraph()
        }
    }

    private fun observeFilesUploading() {
        // Seeds the unfinished uploads already known to the notifier; an upload with 3 of 3 files
        // done is skipped.
        globalUploadNotifier.getAllStatuses(currChatId).forEach {
            if (it.uploadInfo.successfullyUploadedFiles == it.uploadInfo.files.size) return@forEach
            uploadingFiles[it.uploadInfo.uploadId] = it
        }

        globalUploadNotifier.observe(currChatId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ status ->
                val uploadId = status.uploadInfo.uploadId
                // In-progress and failed uploads stay listed, a success removes them, and
                // Completed changes nothing; every status requests a redraw.
                when (status) {
                    is FileUploadStatus.InProgress -> {
                        uploadingFiles[uploadId] = status
                    }
                    is FileUploadStatus.Success -> {
                        uploadingFiles.remove(uploadId)
                    }
                    is FileUploadStatus.Completed -> {}
                    is FileUploadStatus.Error -> {
                        uploadingFiles[uploadId] = status
                    }
                }
                redrawPosts()
            }, {})
            .connect()
    }

    fun onUploadFileRetryClick(status: FileUploadStatus) {
        // Retries only the first file, under the original upload id.
        val file = status.uploadInfo.files.firstOrNull()
        file?.path?.let {
            val file = File(it)
            if (file.getFileSizeMegaBytes() > 200) {
                viewState.showFileOverSizeDialog()
                return
            }
            postsInteractor.uploadFile(currChatId, file, uploadId = status.uploadInfo.uploadId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({}, {})
                .connect()
        }
    }

    fun onUploadFileRemoveClick(status: FileUploadStatus) {
        // Removes the status both from the notifier and from the list.
        globalUploadNotifier.removeStatus(currChatId, status.uploadInfo.uploadId)
        uploadingFiles.remove(status.uploadInfo.uploadId)
        redrawPosts()
    }

    fun enterChat() {
        // Redraws after joining the chat.
        chatInteractor.enterChat(currChatId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                redrawPosts()
            }, {
                Timber.e(it)
                errorHandler.proceed(it) { msg -> systemMessageNotifier.send(msg) }
            })
            .connect()
    }

    fun enterAnotherChat(chatId: Int) {
        // Joins another chat and opens it only after the join succeeds.
        chatInteractor.enterChat(chatId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ goToChat(chatId) }, {
                Timber.e(it)
                errorHandler.proceed(it) { msg -> systemMessageNotifier.send(msg) }
            })
            .connect()
    }


    fun leaveChat() {
        // The screen closes whatever the result; chats are synced only on success.
        val disposable = chatInteractor
            .leaveChat(id = currChatId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doFinally {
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
        // Each socket reopen triggers a sync of this chat; an error is reported and ends the
        // subscription.
        val disposable = postsRepository
            .socketOpenedObservable()
            .flatMapSingle { postsRepository.syncChatById(currChatId) }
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
        // Downloads to internal storage, then shares the local file; a missing mime type is passed
        // as an empty string.
        val file = if (noSelection) currentFileClickingDots else getSelectedPost()?.file
        if (file != null) {
            val disposable = downloadsRepository
                .downloadTo(
                    ralravioFile = file,
                    location = DownloadsRepository.SaveLocation.INTERNAL_STORAGE
                )
                .doOnSubscribe { observeDownloadProgress() }
                .subscribe({
                    viewState.shareFile(it, file.mimeType ?: "")
                }, { Timber.e(it) })

            connect(disposable)
        }
    }

    fun onReactionClick(reactionCode: String, postNo: Int) {
        // Needs a loaded chat; the updated post is broadcast as REACTION_CHANGED.
        val chatId = currentChat?.id ?: return

        val disposable = chatInteractor
            .reactToPost(chatId, postNo, reactionCode, currentUserHolder.userId)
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
        // Without a bundle chat id, the return inside the argument list leaves the method before
        // navigating.
        flowRouter.navigateTo(
            Screens.usersReactedScreen(
                chatId = chatBundle.selectedChatId ?: return,
                postNo = reactionItem.reactionIsForPostNo,
                reaction = reactionItem.reaction
            )
        )
    }

    fun onPollSubmit(post: Post, options: List<Int>) {
        // Sends the chosen option ids; errors are shown to the user and logged.
        val disposable = chatInteractor
            .submitVote(post = post, currentUserId = currentUserHolder.userId, options = options)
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
        // Posts without vote meta open nothing.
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
                .retractVote(post = post, currentUserId = currentUserHolder.userId)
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
        // Rebuilds the post text part by part. The clicked checkbox, matched by its text, becomes
        // "[x](buy milk)" when its description has none of the checkbox symbols and "[ ](buy
        // milk)" otherwise. Other parts keep their value, and a post that is not held returns
        // early.
        val checkboxes = postsAccumulator[postNo]
            ?.textParsed
            ?.map { textParsed ->
                if (textParsed.type == "checkbox" && textParsed.text == checkboxText) {
                    val noDescription = textParsed.description
                        .orEmpty()
                        .none { it in TextUtils.CHECKBOX_SYMBOLS }

                    if (noDescription) "[x](${textParsed.text})"
                    else "[ ](${textParsed.text})"
                }
                else textParsed.value.orEmpty()
            }
            ?: return

        // The rebuilt text is put into message only for editPost, then message is emptied.
        message = checkboxes.joinToString("")
        editPost(postNo)
        message = ""
    }

    fun observeMentions() {
        val disposable = chatsInteractor
            .getMentionsSummaryFlowable()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ mentions ->
                mentionsList.clear()
                // Replaced wholesale, then the branch indicator is recomputed.
                mentionsList.addAll(mentions)
                setBranchStatus()
            }, { throwable ->
                errorHandler.proceed(throwable) {
                    systemMessageNotifier.send(it)
                }
            })

        connect(disposable)
    }

    fun observeBranches() {
        // Uses parent id 0 when no chat is loaded.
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
        // Branches A and B of this chat, with A at 10 of 12 posts read and no mentions, give
        // hasBranches and hasUnread true and hasMention false. A missing read mark or count is
        // taken as 0.
        val hasBranches = branchesList.any { it.parentId == currentChat?.id }

        val hasUnread = branchesList.any { branch ->
            (branch.parentId == currentChat?.id) && ((branch.lastReadPostNo ?: 0) < (branch.postsCount ?: 0))
        }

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
        // Deleted branch posts ignore the click.
        if (branch.isDeleted()) return
        flowRouter.navigateTo(Screens.detailChatScreen(ChatBundle(branch.branchId)))
    }

    fun onResume() {
        // Tells ChatInMemoryHolder which chat is in the foreground; onPause sets -1 for none.
        ChatInMemoryHolder.currChatId = currChatId
    }

    fun onPause() {
        ChatInMemoryHolder.currChatId = -1
    }

    fun onMediaPermissionGranted() {
        // Runs the pending action once, then clears it; the share action always acts on the
        // selection.
        when (val action = mediaPermissionAction) {
            is MediaPermissionAction.SaveToDownloads -> saveFileToDownloads(action.noSelection)
            is MediaPermissionAction.SaveToGallery   -> saveFileToGallery(action.noSelection)
            MediaPermissionAction.ShareFile          -> onShareClick()
            MediaPermissionAction.ShowAttachDialog    -> onAttachPermissionReceived()
            null -> {}
        }
        mediaPermissionAction = null
    }

    fun onRequestMediaPermissions(showAttachDialog: MediaPermissionAction) {
        // Stores the action until onMediaPermissionGranted runs.
        mediaPermissionAction = showAttachDialog
        viewState.requestMediaPermissions()
    }
}
