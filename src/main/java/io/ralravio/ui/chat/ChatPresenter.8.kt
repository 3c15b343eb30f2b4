package io.ralravio.ui.chat

import androidx.appcompat.view.ActionMode
import io.ralravio.R
import io.ralravio.core.data.chatselection.ChatSelectionHolder
import io.ralravio.core.data.file.DownloadsRepository
import io.ralravio.core.data.post.repository.PostClipboardManager
import io.ralravio.core.data.post.repository.PostsRepository
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.post.RalravioFile
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.PostStates
import io.ralravio.core.model.reactions.ReactionItem
import io.ralravio.core.model.reactions.actualReacions
import io.ralravio.core.network.utils.ApiUtils
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.menu.MenuData
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.navigation.Screens
import io.ralravio.ui.chats.ContextMenuData
import io.ralravio.ui.chooseparagraph.ParagraphHolder
import timber.log.Timber

class ChatPresenter(
    private val flowRouter: FlowRouter,
    private val chatBundle: ChatBundle,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val currentUserHolder: CurrentUserHolder,
    private val postsRepository: PostsRepository,
    private val schedulers: SchedulersProvider,
    private val postClipboardManager: PostClipboardManager,
    private val resourceManager: ResourceManager,
    private val chatSelectionHolder: ChatSelectionHolder,
    private val downloadsRepository: DownloadsRepository,
    private val contextMenuDeleagate: ContextMenuDeleagate,
    private val postsAccumulator: MutableMap<Int, Post>,
    private val bookmarks: MutableSet<Int>,
    private val selectedItems: HashSet<Int>,
) : BasePresenter<ChatView>() {

    private var currentChat: Chat? = null
    private var multiSelectMode = false
    private var replySelect: Int? = null
    private var isCalling = false
    private var actionMode: ActionMode? = null
    private var currentFileClickingDots: RalravioFile? = null
    private var isEditMode = false
    private var normalPosts: List<Any> = emptyList()

    fun replyTextClick(postNo: Int) {
        val needed = ApiUtils.getPostsSets(postNo, null, null)
        val result = mutableListOf<Int>()
        for (i in needed) {
            if (!postsAccumulator.containsKey(i)) {
                result.add(i)
            }
        }
        // Missing posts are loaded first, then the list scrolls to the replied post
        if (result.toSet().isNotEmpty()) {
            loadAllNeededPosts(getCurrChatId(), postNo, null, null) {
                viewState.scrollTo(postNo)
            }
        } else {
            viewState.scrollTo(postNo)
        }
    }

    fun addSelectedItem(postNo: Int) {
        selectedItems.add(postNo)
        redrawPost(postNo)
    }

    fun removeSelectedItem(postNo: Int) {
        selectedItems.remove(postNo)
        redrawPost(postNo)
    }

    fun selectOnePost(postNo: Int) {
        // The open action mode is finished and the old selection cleared first, so exactly one
        // post stays selected.
        actionMode?.finish()
        clearSelection()
        selectedItems.add(postNo)
        updateDraft()
        // The selection is also stored per chat in the holder, which clearSelection removes again.
        chatSelectionHolder.setSelection(getCurrChatId(), postNo)
        redrawPost(postNo)
        renderNavBarState()
    }

    fun renderNavBarState() {
        if (selectedItems.size == 1 && actionMode == null && !multiSelectMode) {
            // If the selected post is not in the current list, the bar keeps its previous style.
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
        // normalPosts holds no nulls, so when no post matches, indexOf returns -1 and nothing is
        // redrawn.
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
        // The input is cleared before toggleEditMode resets isEditMode, because the check needs
        // the old value.
        if (isEditMode) {
            viewState.clearInput()
        }
        chatSelectionHolder.removeSelection(getCurrChatId())
        selectedItems.clear()
        // With the default false this leaves edit mode, clears replySelect and redraws its post.
        toggleEditMode()
        renderNavBarState()
        ParagraphHolder.setParagraphText(null)
    }

    fun getSelectedItemId(): Int? {
        return selectedItems.firstOrNull()
    }

    fun toggleEditMode(editStarted: Boolean = false, ignoreText: Boolean = false) {
        isEditMode = editStarted
        if (editStarted) {
            val post = normalPosts.find { it is Post && it.postNo == getSelectedItemId() } as? Post ?: return
            replySelect = if (editStarted) post.replyNo else replySelect
            val reply = replySelect?.run {
                normalPosts.find { it is Post && it.postNo == replySelect }
            }
            viewState.changeToEditStyle()
            viewState.notifyItemChanged(normalPosts.indexOf(post))
            reply?.let { viewState.notifyItemChanged(normalPosts.indexOf(it)) }
            if (!ignoreText) {
                // The length passed is that of the unescaped text, not of the raw post text.
                viewState.setInputText(text = TextUtils.unescapeText(post.text), textLen = TextUtils.unescapeText(post.text)?.length)
            }
        } else {
            if (replySelect != null) {
                val newReply: Post? = normalPosts.firstOrNull { item -> item is Post && item.postNo == replySelect } as? Post
                replySelect = null
                newReply?.let { viewState.notifyItemChanged(normalPosts.indexOf(newReply)) }
            }
        }
        redrawPosts()
    }


    fun createReminder() {
        getSelectedItemId()?.let { postId ->
            flowRouter.navigateTo(
                Screens.createReminderScreen(ChatBundle(selectedChatId = chatBundle.selectedChatId, selectedPostId = postId))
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
        // Posts are copied in list order, because selectedItems is a HashSet and has no order of
        // its own.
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
        // With no chat loaded the menu treats the chat as read-only and allows deleting own posts.
        val chatReadOnly = currentChat?.readOnlyWithoutAdm ?: true
        val data = contextMenuDeleagate.getDataForContextMenu(
            ContextMenuData(
                post = post,
                isMine = isMine,
                isBookmarked = isBookmarked,
                allowDeleteOwn = currentChat?.pm ?: true,
                allowDeleteAll = isChatAdmin,
                isUserVoted = post.meta?.vote?.options?.flatMap { o -> o.voteUsers }?.contains(currentUserHolder.userId) ?: false,
                isPinned = isPinned,
                isFileExist = isFileExist,
                chatReadOnly = chatReadOnly,
                reactions = actualReacions.map { reaction ->
                    ReactionItem(
                        code = reaction.code,
                        users = post.meta?.reactions?.get(reaction.code) ?: emptyList(),
                        isMine = post.meta?.reactions?.get(reaction.code)?.any { isCurrentUser(it) }
                            ?: false,
                        postNo = post.postNo
                    )
                },
                isUserlevelCanEdit = post.meta?.shareEdit == true
            )
        )
        viewState.showContextMenu(data)
    }

    fun showContextMenuForFileClickingDots(post: Post) {
        // The file is kept so the later menu action knows which file it applies to.
        currentFileClickingDots = post.file
        val data = mutableListOf<MenuData>().apply {
            // These "_no_selection" ids are separate from the image menu ids, so both menus can be
            // told apart.
            add(MenuData.Item(R.string.post_menu_share, 0, R.id.menu_id_share_no_selection))
            add(MenuData.Divider)
            add(MenuData.Item(R.string.post_menu_save_to_downloads, 0, R.id.menu_id_save_to_downloads_no_selection))
            post.file?.let {
                // Saving to the gallery is offered only for image files.
                if (it.isImage()) {
                    add(MenuData.Divider)
                    add(MenuData.Item(R.string.post_menu_save_to_gallery, 0, R.id.menu_id_save_to_gallery_no_selection))
                }
            }
        }
        viewState.showContextMenu(data)
    }

    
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
        // Taps do nothing in chats that are not known to be writable.
        if (currentChat?.readOnlyWithoutAdm == false) {
            ParagraphHolder.setParagraphText(null)
            if (post.state == PostStates.DELIVERED) {
                if (isEditMode) {
                    // In edit mode a tap picks the reply target; tapping the edited post or the
                    // current target clears it.
                    replySelect = if (isSelected(post.postNo) || (replySelect != null && replySelect == post.postNo)) null else post.postNo
                } else {
                    onPostClick(post.postNo)
                }
            }
            redrawPosts()

            // This runs after the delivered branch, so a broken post is only resent and never
            // selected.
            if (post.state == PostStates.BROKEN) {
                resendBrokenPost(uuid = post.uuid ?: "")
            }
        }
    }

    private fun onPostClick(postNo: Int) {
        tryReadWhenClick(postNo)
        toggleSelection(postNo)
        val selectedCount = selectedItems.size
        if (selectedCount == 0) {
            // When the last post is deselected the action mode is closed; otherwise its title
            // shows the count.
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
        if (currentChat?.readOnlyWithoutAdm == false) {
            viewState.showReply(replyPost = post, isCited = ParagraphHolder.getParagraphText() != null)
            // An existing multi-selection is kept when the long-pressed post is already part of
            // it.
            if (!isSelected(post.postNo)) {
                selectOnePost(post.postNo)
            }
            showContextMenuForPost(post)
        } else {
            showContextMenuForPost(post)
            // In read-only chats the menu is shown first, and the long-pressed post then replaces
            // any selection.
            selectOnePost(post.postNo)
        }
    }
    
    fun onLongImageClick(post: Post) {
        if (!isSelected(post.postNo)) {
            selectOnePost(post.postNo)
        }
        showContextMenuForImage(post)
    }

    fun onFileDotsMenuClick(post: Post) {
        showContextMenuForFileClickingDots(post)
    }

    @Synchronized
    private fun getSelectedPost(): Post? {
        // With several posts selected this is whichever number the HashSet returns first.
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
        getSelectedPost()?.let { selected ->
            postsRepository.deleteMessagePost(getCurrChatId(), selected.postNo)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe {
                    // Input and selection are cleared when the request is subscribed, so they are
                    // gone even if deletion fails; errors are only logged.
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
}
