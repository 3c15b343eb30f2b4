package io.ralravio.ui.chat

import io.ralravio.R
import io.ralravio.core.data.bookmark.repository.BookmarkRepository
import io.ralravio.core.data.post.link.BotAction
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.extension.getFileSizeMegaBytes
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.group.Group
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostUid
import io.ralravio.core.model.post.items.PostItem
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.network.error.ApiErrorDto
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.navigation.Screens
import io.ralravio.ui.chat.interactors.PostsInteractor
import io.ralravio.ui.chats.ChatsInteractor
import io.ralravio.ui.chooseparagraph.ParagraphHolder
import io.ralravio.ui.deferredposts.DeferredBundle
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.ui.invites.acceptance.InviteAcceptanceBundle
import io.ralravio.utils.SizedQueue
import io.reactivex.disposables.Disposable
import com.jakewharton.rxrelay2.PublishRelay
import pl.aprilapps.easyphotopicker.MediaFile
import timber.log.Timber
import java.io.File

class ChatPresenter(
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val postsInteractor: PostsInteractor,
    private val chatBundle: ChatBundle,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val currentUserHolder: CurrentUserHolder,
    private val postsRepository: PostsRepository,
    private val bookmarksRepository: BookmarkRepository,
    private val schedulers: SchedulersProvider,
    private val resourceManager: ResourceManager,
    private val chatsInteractor: ChatsInteractor,
    private val postsAccumulator: MutableMap<Int, Post>,
    private val UUIDs: MutableMap<String, Post>,
    private val markReadRelay: PublishRelay<Int>,
    private val bookmarks: MutableSet<Int>,
    private val postsChangesRecentIds: SizedQueue<Int>,
    private val postsChangesObservables: MutableMap<Int, Disposable>,

) : BasePresenter<ChatView>() {

    var currentChat: Chat? = null
    var isEditMode: Boolean = false

    var lastReadPost: Int = 0

    var subtitleOpened = false
    var visiblePosts = mutableSetOf<Int>()

    var message: String? = null

    private fun updateDraft() {
        // The draft is saved with the current edit mode and selection; errors are only logged.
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
        for (file in imageFiles) sendMedia(file.file)
    }

    private fun sendMedia(file: File) {
        // Files over 200 MB are skipped with a dialog; the loop in onChooseFile still sends the
        // remaining files.
        if (getFileSizeMegaBytes(file) > 200) {
            viewState.showFileOverSizeDialog()
            return
        }

        postsInteractor.uploadFile(getCurrChatId(), file)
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
        // Without a word at the cursor, the new word is inserted at the cursor and nothing is
        // removed.
        val wordInPosition = TextUtils.getWordInPosition(currentText, currentPos) ?: ""

        // Users and groups get a trailing space; a plain String is inserted with none, so the
        // cursor stays right after it. Any other type replaces the word with nothing.
        val newWord = when (completeItem) {
            is RalravioUser -> "@${completeItem.uniqueName} "
            is Group -> "@@${completeItem.uniqueName} "
            is String -> "@$completeItem"
            else -> ""
        }

        // [before current word][current word][word to end]
        val beforeWord = currentText.substring(0, currentPos - wordInPosition.length)
        val toEnd = currentText.substring(currentPos)

        // [before current word][new word][word to end]
        val newTotal = beforeWord + newWord + toEnd

        // current cursor pos + (count of new word) - (count of deleted current word)
        val newPos = currentPos + newWord.length - wordInPosition.length
        viewState.setInputText(newTotal, newPos)
    }

    fun toggleSubtitle() {
        if (subtitleOpened) {
            viewState.closeSubtitle()
        } else {
            viewState.openSubtitle()
        }
        // The flag is flipped after the view call, so it always matches what was last shown.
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
        // This throws when no chat is selected; goToSearch skips that case instead.
        flowRouter.navigateTo(Screens.manageChatUsers(CurrentChatBundle(chatBundle.selectedChatId!!)))
    }

    fun onReplyClick(chatId: Int, replyNo: Int) {
        loadAllNeededPosts(chatId, replyNo, null, null)
        toggleSelection(replyNo)
        tryScrollToPost(replyNo)
        redrawPosts()
    }

    private fun tryReadWhenClick(postNo: Int) {
        // Posts at or below lastReadPost are already read, so only newer posts reach the relay.
        if (postNo <= lastReadPost) return

        markRead(postNo)
    }

    private fun markRead(postNo: Int) {
        markReadRelay.accept(postNo)
    }

    fun onPinsClick() {
        currentChat?.let { chat ->
            flowRouter.navigateTo(Screens.pinsScreen(isCurUserAdmin(), chat.id, chat.pinned))
        }
    }

    fun onDeferredPostsClick() {
        flowRouter.navigateTo(
            Screens.deferredPostsScreen(

                DeferredBundle(
                    getCurrChatId(),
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
                // The local bookmark set changes only after the server confirms.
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
                // The local set keeps the bookmark if the removal fails.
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
                    // An ApiErrorDto other than the pin limit produces no message; only other
                    // error types go to errorHandler.
                    if (e.getPinnedLimitReached()) {
                        viewState.showPinnedMessagesLimitAlert()
                    }
                } else {
                    errorHandler.proceed(e, { error -> Timber.e(error) })
                }

            })
            .connect()
    }

    fun unpinMessage(chatId: Int, postNo: Int) {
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

        // Because let is inline, this return exits getLastPinnedPost when nothing is pinned.
        currentChat?.let { chat ->

            if (chat.pinned.isEmpty()) return

            // Only the last entry of pinned is fetched, while the view gets the full pinned count.
            postsRepository.getLocalAndRemotePostsByUids(
                listOf(PostUid(getCurrChatId(), chat.pinned.last()))
            )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ posts ->
                    val lastPin = posts.singleOrNull()
                    // Nothing is shown unless exactly one post comes back.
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
        // Without a loaded chat, the user is never treated as an admin.
        return if (currentChat != null) {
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
        // The uuid is added to ChatInMemoryHolder.UUIDs and redrawn before the request, then
        // dropped again only if the resend fails.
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
        postsInteractor.removeBrokenPost(uuid)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // Removal clears the uuid from the injected UUIDs map, and only after the server
                // call succeeds.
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
        // The current user's own id opens profile settings instead of the user info screen.
        if (userId == currentUserHolder.userId) flowRouter.navigateTo(Screens.profileSettingsScreen)
        else flowRouter.navigateTo(Screens.userInfoScreen(userId))
    }

    fun goToUserInfoUniqueName(uniqueName: String) {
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
        // The list scrolls to the bottom even when there is no current chat and no action is sent.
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
        visiblePosts.remove(vm.inThreadNumber)
    }

    private fun addVisible(vm: PostItem) {
        val postNo = vm.inThreadNumber
        visiblePosts.add(postNo)
        postsChangesRecentIds.add(postNo)

        // Every visible post is recorded in the recent ids, but only positive numbers get a change
        // subscription.
        if (postNo > 0) observePostChanges(postNo)
    }

    private fun observePostChanges(postNo: Int) {
        // Any existing subscription for this postNo is disposed before the new one replaces it, so
        // each post has at most one live change stream.
        postsChangesObservables.get(postNo)?.dispose()

        postsChangesObservables.put(
            postNo,
            postsRepository.subscribeOnPostChanges(getCurrChatId(), postNo, true)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ posts ->
                    val post = posts.firstOrNull()
                    if (post != null) {
                        // Only react when the accumulated post differs from the new one
                        val beforeHashCode = postsAccumulator[postNo]?.hashCode()
                        // A post missing from postsAccumulator has no previous hash, so its
                        // changes are ignored here; only posts already accumulated can trigger a
                        // redraw.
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
        // Disposing and removing both do nothing when the post has no subscription.
        postsChangesObservables.get(postNo)?.dispose()
        postsChangesObservables.remove(postNo)
    }
}
