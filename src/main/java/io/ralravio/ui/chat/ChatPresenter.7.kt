package io.ralravio.ui.chat

import androidx.appcompat.view.ActionMode
import io.ralravio.core.data.chatselection.ChatSelectionHolder
import io.ralravio.core.data.connection.ConnectionStatus
import io.ralravio.core.data.file.DownloadsRepository
import io.ralravio.core.data.post.PmReadStatusInteractor
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.post.RalravioFile
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.call.CallInteractorLegacy
import io.ralravio.ui.chat.interactors.TypingInteractor
import io.ralravio.ui.global.ErrorHandler
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ChatPresenter : BasePresenter<ChatView>() {

    private lateinit var flowRouter: FlowRouter
    private lateinit var errorHandler: ErrorHandler
    private lateinit var chatBundle: ChatBundle
    private lateinit var systemMessageNotifier: SystemMessageNotifier
    private lateinit var postsRepository: PostsRepository
    private lateinit var schedulers: SchedulersProvider
    private lateinit var callInteractor: CallInteractorLegacy
    private lateinit var typingInteractor: TypingInteractor
    private lateinit var pmReadStatusInteractor: PmReadStatusInteractor
    private lateinit var chatSelectionHolder: ChatSelectionHolder
    private lateinit var downloadsRepository: DownloadsRepository
    private lateinit var connectionStatus: ConnectionStatus

    private lateinit var normalPosts: List<Any>
    private lateinit var postsAccumulator: Map<Int, Post>

    private lateinit var typingMap: MutableMap<Int, Pair<RalravioUser, Disposable?>>
    private lateinit var downloadingDisposable: Disposable
    private lateinit var selectedItems: HashSet<Int>

    private var lastPostReadByOtherIfPm: Int = 0
    private var currentChat: Chat? = null

    private var multiSelectMode = false

    private var replySelect: Int? = null

    private var isEditMode: Boolean = false

    private var actionMode: ActionMode? = null

    private var message: String = ""

    /**
     * Only one progress poller runs at a time, so any running one is disposed first.
     * `downloadingDisposable` must already be assigned before this runs, or reading the lateinit
     * property throws.
     */
    private fun observeDownloadProgress() {
        if (!downloadingDisposable.isDisposed) {
            downloadingDisposable.dispose()
        }

        // Polls once per 1000 ms over a fresh snapshot of `normalPosts`, keeping only posts that
        // carry a file. A tick with no such posts is dropped by the `isNotEmpty` filter.
        downloadingDisposable = Observable.interval(1000, TimeUnit.MILLISECONDS)
            .flatMap { Observable.just(normalPosts.filterIsInstance<Post>().filter { it.file != null }) }
            .filter { it.isNotEmpty() }
            .map { posts ->
                val stillDownloading = posts.filter {
                    // The `!!` cannot fail here, because the list was already filtered to posts
                    // whose `file` is non-null.
                    downloadsRepository.isDownloadRunning(it.file!!)
                }
                // When nothing is downloading any more, every file post is redrawn one last time
                // so the final state shows, and then polling stops.
                if (stillDownloading.isEmpty()) {
                    whenNewPostsOrChanged(posts)
                    stopObserverDownloadProgress()
                } else {
                    // While downloads are still running, only the posts that are still downloading
                    // are redrawn on each tick.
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
        val file = post.file ?: return
        // Branch order matters. Images always open in the viewer, and videos open only once the
        // file exists. Any other existing, idle file is opened. Tapping a running download cancels
        // it, and anything else starts a download.
        when {
            file.isImage -> openImageViewer(file)
            file.isVideo && downloadsRepository.isFileExist(file) -> openVideoViewer(file)
            !downloadsRepository.isDownloadRunning(file) && downloadsRepository.isFileExist(file) -> openFile(file)
            downloadsRepository.isDownloadRunning(file) -> downloadsRepository.cancelDownload(file)
            else -> downloadsRepository.downloadTo(file, DownloadsRepository.SaveLocation.INTERNAL_STORAGE)
                .doOnSubscribe {
                    // The progress poller starts only when the download is actually subscribed.
                    observeDownloadProgress()
                }
                .subscribe({},{
                    Timber.e(it)
                })
                .connect()
        }
    }

    private fun openImageViewer(ralravioFile: RalravioFile) {
        // The viewer gets every image file from all accumulated posts, positioned at the tapped
        // one. `indexOf` yields -1 if that file is not among them.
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
        postsRepository.draftPostsSingle
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ list ->
                val currentChatId = getCurrChatId()
                // The selection saved for this chat is restored only when there is no draft and
                // nothing is selected yet.
                val currPostNo = chatSelectionHolder.getSelection(currentChatId)

                val draftPostInCurrentChat =
                    list.firstOrNull { it -> it.chatId == chat.id }

                if (draftPostInCurrentChat == null) {
                    //нет черновика.
                    if (selectedItems.isEmpty() && currPostNo != null) {
                        selectedItems.add(currPostNo)
                        loadAllNeededPosts(
                            getCurrChatId(),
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
                        selectedItems.add(postNo)
                        loadAllNeededPosts(
                            getCurrChatId(),
                            postNo, null, null, true
                        ) {
                            // Edit mode is switched on only after the needed posts are loaded,
                            // just before scrolling.
                            if (draftPostInCurrentChat.isEdit)
                                toggleEditMode(true, true)
                            tryScrollToPost(postNo)
                        }
                    }

                    message = draftPostInCurrentChat.text
                    viewState.setInputText(draftPostInCurrentChat.text, draftPostInCurrentChat.text.length, false)

                    // The send button is enabled only when the restored text is not blank.
                    viewState.changeSendButtonState(!message.isBlank())
                }
            }, { Timber.e(it) })
            .connect()
    }

    fun observeTyping() {
        typingInteractor.getTypingObservable(getCurrChatId())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ user -> updateTyping(user) }, { Timber.e(it) })
            .connect()
    }

    private fun observePmReadStatus() {
        pmReadStatusInteractor.getPmReadEventsObservable(getCurrChatId())
            .throttleLast(300, TimeUnit.MILLISECONDS)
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
        // Cancels the user's pending timer so an earlier timer cannot remove them while they are
        // still typing. Each event keeps the user listed for 1000 ms after their last event.
        if (typingMap.containsKey(ralravioUser.id)) {
            typingMap[ralravioUser.id]?.second?.dispose()
        }

        Single
            .timer(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    typingMap.remove(ralravioUser.id)
                    viewState.updateTyping(
                        typingMap.values.map { pair -> pair.first.name ?: "" },
                        currentChat?.pm ?: true
                    )
                },
                { Timber.e(it) }
            )
            .let { typingMap[ralravioUser.id] = Pair(ralravioUser, it) }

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
                // The waiting-for-network indicator is shown whenever the status is false.
                viewState.showWaitingForNetwork(!it)
            }, {
                Timber.e(it)
            }).connect()
    }

    private fun observeTypingThrottledSend() {
        // Subscribing is what drives the throttled typing sends; the emitted values are ignored.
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
        // With no current chat, the call is placed as a non-private one. With no `selectedChatId`,
        // no call is made.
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
        viewState.hideReply()
        val post = getSelectedPost()

        if (post != null) {
            if (isEditMode) {
                editPost(post.postNo, replySelect, post.meta?.reply?.text)
            } else {
                val rpNo = when {
                    // A reply number is sent only when exactly one post is selected outside action
                    // mode. Otherwise a plain message goes out.
                    actionMode == null && selectedItems.size == 1 -> post.postNo
                    else -> null
                }
                sendMessage(rpNo)
            }
        } else {
            sendMessage()
        }
        // The selection is cleared after every send, whichever branch ran.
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
        // Tapping a selected post deselects it. When the selection becomes empty, the chat's saved
        // selection is dropped and multi-select ends.
        if (selectedItems.contains(postNo)) {
            removeSelectedItem(postNo)
            if(selectedItems.isEmpty()){
                chatSelectionHolder.removeSelection(getCurrChatId())
                multiSelectMode = false
            }
            viewState.hideReply()
            return
        }
        // During action mode or multi-select, tapping an unselected post only hides the reply
        // preview.
        if (actionMode != null || multiSelectMode) {
            viewState.hideReply()
            return
        }

        // Otherwise the tapped post becomes the single selection, is saved for this chat, and is
        // shown as the reply target.
        selectOnePost(postNo)
        chatSelectionHolder.setSelection(getCurrChatId(), postNo)
        (normalPosts.firstOrNull { it is Post && it.postNo == postNo } as? Post)?.let { showReplyPost(it) }
        addSelectedItem(postNo)
    }

    fun changeParagraph() {
        // The reply preview is refreshed only when exactly one post is selected.
        if (selectedItems.size != 1) return
        (normalPosts.firstOrNull { it is Post && it.postNo == selectedItems.first() } as? Post)?.let { showReplyPost(it) }
    }

}
