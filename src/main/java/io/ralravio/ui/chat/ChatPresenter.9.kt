package io.ralravio.ui.chat

import com.jakewharton.rxrelay2.PublishRelay
import io.ralravio.R
import io.ralravio.core.data.file.DownloadsRepository
import io.ralravio.core.data.file.GlobalUploadNotifier
import io.ralravio.core.data.post.PostDelegate
import io.ralravio.core.data.post.PostUtils
import io.ralravio.core.data.post.repository.PostClipboardManager
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.extension.getFileSizeMegaBytes
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.post.FileUploadStatus
import io.ralravio.core.model.post.Folding
import io.ralravio.core.model.post.RalravioFile
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostStates
import io.ralravio.core.model.post.items.BranchContext
import io.ralravio.core.model.post.items.PostContext
import io.ralravio.core.model.post.items.PostFoldingItem
import io.ralravio.core.model.post.items.PostItem
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.navigation.Screens
import io.ralravio.ui.chat.interactors.PostsInteractor
import io.ralravio.ui.global.ErrorHandler
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class ChatPresenter(
    private val chatInteractor: ChatInteractor,
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val postsInteractor: PostsInteractor,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val currentUserHolder: CurrentUserHolder,
    private val postsRepository: PostsRepository,
    private val schedulers: SchedulersProvider,
    private val postClipboardManager: PostClipboardManager,
    private val resourceManager: ResourceManager,
    private val globalUploadNotifier: GlobalUploadNotifier,
    private val downloadsRepository: DownloadsRepository,
    private val postDelegate: PostDelegate,
) : BasePresenter<ChatView>() {
    var normalPosts: List<Any> = emptyList()
    private val UUIDs: MutableMap<String, Post> = mutableMapOf()
    private val uploadingFiles: MutableMap<String, FileUploadStatus> = mutableMapOf()
    private var multiSelectMode = false
    private var currentFileClickingDots: RalravioFile? = null
    private var isEditMode = false
    private var replySelect: Int? = null
    private var currentChat: Chat? = null
    private val chatUsers: MutableMap<Int, RalravioUser> = mutableMapOf()
    /**
     * Stays 0 outside private chats, so no post is shown as read there.
     */
    private var lastPostReadByOtherIfPm: Int = 0
    private val branchContextMapByBranchId: ConcurrentHashMap<Int, BranchContext> =
        ConcurrentHashMap()
    private var visiblePosts: MutableSet<Int> = mutableSetOf()

    /**
     * Holds every number queued for marking read, so its maximum is the furthest post ever seen.
     */
    private val lastReadSet = mutableSetOf<Int>()
    private var lastReadPost = 0

    private val markReadRelay = PublishRelay.create<Int>()
    private val syncHystoryRelay = PublishRelay.create<Int>()
    private val showMoreMap: MutableMap<Int, Boolean> = mutableMapOf()
    private val postsChangesObservables: MutableMap<Int, Disposable> = mutableMapOf()

    fun pinClick() {
        getSelectedPost()?.let { pinMessage(it.chatId, it.postNo) }
    }

    fun saveFileToGallery(noSelection: Boolean = false) {
        // With noSelection the file whose menu was opened is used, otherwise the selected post's
        // file; if neither exists nothing is downloaded and no message is shown.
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
            // Shown as soon as the download starts, not when it finishes.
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
        // Same choice of file as in saveFileToGallery.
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
        // An unknown uuid does nothing.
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
        // Posts without an entry count as collapsed.
        showMoreMap[postNo] = true
        redrawPosts()
    }

    fun onShowLessClick(postNo: Int) {
        showMoreMap[postNo] = false
        redrawPosts()
    }

    override fun onDestroy() {
        // Every post change subscription is disposed before the in-memory chat is cleared.
        postsChangesObservables.entries.forEach {
            it.value.dispose()
        }
        ChatInMemoryHolder.clear(getCurrChatId())
        super.onDestroy()
    }

    fun onPostViewedByUser(post: PostItem) {
        addVisible(post)
        val folds = normalPosts.filterIsInstance<Folding>()
        val minPost = visiblePosts.minOrNull()
        val maxPost = visiblePosts.maxOrNull()

        // The visible range spans a folded block, so nothing is marked read
        val isVisibleInFold: Boolean = folds.any {
            minPost != null && minPost < it.from && maxPost != null && maxPost > it.to
        }

        if (isVisibleInFold) return

        // Marks read up to the highest visible post, not the one just viewed.
        if (PostUtils.isMarkReadNecessary(minPost, maxPost, lastReadPost)) {
            markRead(maxPost!!)
        }
    }

    fun loadMore(postItem: PostItem) {
        // Folding items never trigger a history sync.
        if (postItem is PostFoldingItem) return
        val threadNumber = postItem.inThreadNumber

        // Only a positive thread number is synced; 0 or below is ignored.
        if (threadNumber > 0) {
            syncHystoryRelay.accept(threadNumber)
        }
    }


    fun observeMarkRead() {
        markReadRelay
            .hide()
            .throttleLast(800, TimeUnit.MILLISECONDS)
            .map { it -> lastReadSet.add(it); lastReadSet.max() }
            .concatMapSingle { chatInteractor.markRead(getCurrChatId(), it) }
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
        if (chat.pm) {
            postsRepository.getReadPosts(chat.id)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ map ->
                    map?.let { readPosts ->
                        Timber.tag("lastRead").d("last read $readPosts")
                        // Key 0 is dropped before the other participant is looked up.
                        val ids = readPosts.keys.filter { it != 0 }
                        // The first reader who is not the current user counts as the other side of
                        // the private chat; 0 means none of their posts count as read yet.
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
        flowRouter.navigateTo(Screens.attachFileScreen(getCurrChatId()))
        viewState.hideKeyboard()
    }

    fun onSelectMultipleClick() {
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
        // Only a delivered post is selected, and only when no post is selected yet.
        if (post.state == PostStates.DELIVERED && getSelectedPost() == null) {
            onPostClick(post.postNo)
        }
        redrawPosts()
        // Events and posts with files do not open the paragraph chooser.
        if (!post.isEvent && !post.hasFiles()) {
            onChooseParagraph()
        }
    }

    private fun observeFilesUploading() {
        globalUploadNotifier.getAllStatuses(getCurrChatId()).forEach {
            // An upload whose files all succeeded is skipped; with 3 files and 3 uploaded it is
            // not shown again.
            if (it.uploadInfo.successfullyUploadedFiles == it.uploadInfo.files.size) return@forEach
            uploadingFiles[it.uploadInfo.uploadId] = it
        }

        globalUploadNotifier.observe(getCurrChatId())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ status ->
                val uploadId = status.uploadInfo.uploadId
                // Success drops the entry and Error keeps it so retry and remove stay offered;
                // Completed leaves the map as it is.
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
                // Redraws after every status, including Completed.
                redrawPosts()
            }, {})
            .connect()
    }

    fun onUploadFileRetryClick(status: FileUploadStatus) {
        // Only the first file of the upload is retried.
        val file = status.uploadInfo.files.firstOrNull()
        file?.path?.let {
            val file = File(it)
            // Files over 200 MB show the size dialog and are not uploaded.
            if (file.getFileSizeMegaBytes() > 200) {
                viewState.showFileOverSizeDialog()
                return
            }
            // Reuses the old uploadId so the retry updates the same entry instead of adding a new
            // one.
            postsInteractor.uploadFile(getCurrChatId(), file, uploadId = status.uploadInfo.uploadId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({}, {})
                .connect()
        }
    }

    fun onUploadFileRemoveClick(status: FileUploadStatus) {
        // Removed from the notifier as well as locally, or the next call to observeFilesUploading
        // would load it again.
        globalUploadNotifier.removeStatus(getCurrChatId(), status.uploadInfo.uploadId)
        uploadingFiles.remove(status.uploadInfo.uploadId)
        redrawPosts()
    }

    fun enterChat() {
        chatInteractor.enterChat(getCurrChatId())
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
        chatInteractor.enterChat(chatId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ goToChat(chatId) }, {
                Timber.e(it)
                errorHandler.proceed(it) { msg -> systemMessageNotifier.send(msg) }
            })
            .connect()
    }
}
