/*
 * Runs the chat screen as the view side of ChatPresenter. Taps, text edits, context-menu results
 * and permission outcomes are forwarded to the presenter, and the presenter calls back through
 * ChatView methods to render posts, autocomplete, the reply panel, typing state and toolbar
 * styles. One LinearLayoutManager is shared by the list and the lazily built PostsAdapter. The
 * reply panel's expanded or collapsed state survives recreation through the saved instance state.
 * The presenter must call requestSendConfirmation before the send button is tapped, because the
 * tap reads the count it stored.
 */
package io.ralravio.ui.chat

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.ralravio.R
import io.ralravio.core.extension.argument
import io.ralravio.core.extension.attachToFab
import io.ralravio.core.extension.dpToPx
import io.ralravio.core.extension.getHeightAnimator
import io.ralravio.core.extension.injectPresenter
import io.ralravio.core.extension.showMenu
import io.ralravio.core.extension.showPermissionsSettings
import io.ralravio.core.permissions.hasMediaPermissions
import io.ralravio.core.permissions.mediaPermissions
import io.ralravio.core.structure.BindingFragment
import io.ralravio.data.chats.model.ChatItemData
import io.ralravio.data.group.Group
import io.ralravio.data.items.AutocompleteItem
import io.ralravio.data.post.domain.Post
import io.ralravio.data.post.domain.items.PostItem
import io.ralravio.data.presence.PresenceStatuses
import io.ralravio.data.user.model.RalravioUser
import io.ralravio.databinding.FragmentChatBinding
import io.ralravio.ui.RequestPermissionDialogFragment
import io.ralravio.ui.chats.ChatsInteractor
import io.ralravio.ui.chats.ChatsInteractorImpl
import io.ralravio.ui.common.CompleteUsersAdapter
import io.ralravio.ui.menu.MenuData
import java.io.File
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class ChatFragment : BindingFragment<FragmentChatBinding>(), ChatView {

    private val presenter: ChatPresenter by injectPresenter()
    private val bundle: ChatBundle by argument()

    /**
     * Stays null until onViewCreated creates it. The field is not cleared in onDestroyView, so a
     * recreated view reuses the same manager. The lazy adapter first reads this field at the list
     * setup in onViewCreated, after it has been assigned, so PostsAdapter receives the real
     * instance rather than null.
     */
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Holds the single reply-panel height animation. Every new show or hide cancels the previous
     * one first, and onDestroyView cancels and drops it so no end callback touches a destroyed
     * view.
     */
    private var replyViewHeightAnimator: ValueAnimator? = null

    /**
     * Each click callback goes through userClicked, groupClicked or predefinedClicked, which add
     * the current message text and cursor position. The adapter is first read in onViewCreated, so
     * requireContext is called while the fragment is attached.
     */
    private val completeAdapter by lazy {
        CompleteUsersAdapter(
            { userClicked(it) },
            { groupClicked(it) },
            { predefinedClicked(it) },
            requireContext()
        )
    }

    /**
     * Decides in showReply and hideReply whether the panel must animate. The animated paths flip
     * it only when their animation ends. It is saved in onSaveInstanceState and restored in
     * onCreate.
     */
    private var replyViewState = ReplyViewState.COLLAPSED_STATE

    /**
     * Binds this fragment's ChatBundle as a ready instance and maps both interactor interfaces to
     * their implementations in the given Toothpick scope.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        bundle.let {
            scope.installModules(
                module {
                    bind(ChatBundle::class.java).toInstance(it)
                    bind<ChatInteractor>().toClass<ChatInteractorImpl>()
                    bind<ChatsInteractor>().toClass<ChatsInteractorImpl>()
                }
            )
        }
    }

    private val postsInteractions: PostInteractionsImpl by lazy {
        PostInteractionsImpl(presenter, requireContext())
    }

    private val fileUploadStatusInteractions: FileUploadStatusInteractionsImpl by lazy {
        FileUploadStatusInteractionsImpl(presenter)
    }

    /**
     * Lazy so that setInputText removes and re-adds this same instance. removeTextChangedListener
     * only detaches the exact object that was added.
     */
    private val textChangeListener by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            /**
             * Sends the whole current text, not the changed range, together with the app bar's
             * edit mode on every keystroke.
             */
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onBinding {
                    presenter.onInputTextChanged(s.toString(), chatAppBar.getEditMode())
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
    }

    /**
     * Fires when the user pulls down at the top of the list, which in the reversed layout is the
     * oldest end. It shows the spinner and tells the presenter the start of the list was reached.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        onBinding {
            swipeLayout.isRefreshing = true
            presenter.onScrolledToStart()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the reply panel state saved by onSaveInstanceState. With no saved state the
        // field keeps COLLAPSED_STATE.
        savedInstanceState?.getParcelable<ReplyViewState>(REPLY_VIEW_STATE)?.let {
            replyViewState = it
        }
        // The request key is the string form of the companion object, so a sender must build its
        // key the same way. Only a result whose RESULT_PARAGRAPH flag is true calls
        // changeParagraph. A false or missing flag reads as false and does nothing.
        parentFragmentManager.setFragmentResultListener(ChatFragment.toString(), this) { _, bundle ->
            if (bundle.getBoolean(RESULT_PARAGRAPH)) {
                presenter.changeParagraph()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            subtitle.isVisible = false
            swipeLayout.setOnRefreshListener(refreshListener)
            // The third argument reverses the layout, so adapter position 0 is drawn at the bottom
            // and scrolling to 0 means scrolling to the newest end.
            // The manager is kept across view recreation so the lazy adapter and the list share it.
            linearLayoutManager = linearLayoutManager
                ?: LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
            // Fixed size and a cache of ITEM_VIEW_CACHE_SIZE (20) offscreen views limit rebinding
            // while scrolling. attachToFab links the downScroll button to this list's scrolling.
            recyclerView.let {
                it.layoutManager = linearLayoutManager
                it.adapter = adapter
                it.itemAnimator = DefaultItemAnimator()
                it.setHasFixedSize(true)
                it.setItemViewCacheSize(ITEM_VIEW_CACHE_SIZE)
                it.attachToFab(downScroll)
            }
            downScroll.setOnClickListener {
                presenter.scrollToBottom()
            }

            // With no item animator, autocomplete updates from fillComplete2 appear at once
            // instead of animating.
            usersComplete.adapter = completeAdapter
            usersComplete.itemAnimator = null

            // confirmationUsersCount is whatever the presenter last passed to
            // requestSendConfirmation. For example, with 12 the dialog shows "12" in its message
            // and onSendClick runs only on the yes button. With 0 the message is sent at once. The
            // count is not reset here.
            send.setOnClickListener {
                if (confirmationUsersCount > 0) {
                    val builder = MaterialAlertDialogBuilder(requireContext())
                    builder.setTitle(R.string.dialog_confirmation)
                    builder.setMessage(
                        getString(
                            R.string.dialog_confiramtion_text,
                            confirmationUsersCount.toString()
                        )
                    )
                    builder.setPositiveButton(R.string.dialog_yes) { dialog, _ ->
                        presenter.onSendClick()
                        dialog.dismiss()
                    }
                    builder.setNeutralButton(R.string.dialog_no) { dialog, _ ->
                        dialog.dismiss()
                    }

                    builder.show()
                } else {
                    presenter.onSendClick()
                }
            }

            chatAppBar.setRemoveListener {
                deletePost()
            }

            message.addTextChangedListener(textChangeListener)
            attach.setOnClickListener {
                presenter.onAttachClick()
            }

            // Hides the soft keyboard using the fragment view's window token before the presenter
            // handles back navigation.
            chatAppBar.setNavigationIconListener {
                chatAppBar.context?.let {
                    (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(view.windowToken, 0)
                }
                presenter.onBackPressed()
            }
            chatAppBar.setTitleClickListener {
                presenter.toggleSubtitle()
            }
            chatAppBar.setOnClickCloseIconListener {
                presenter.onCloseClick()
            }
            chatAppBar.setOnClickEditPost {
                presenter.toggleEditMode(true)
            }
            chatAppBar.setOnClickMenuIconListener {
                presenter.onClickMenuIcon()
            }
            chatAppBar.setOnClickCopyPosts {
                presenter.onClickCopyPosts()
            }
            replyCloseIcon.setOnClickListener {
                presenter.onCloseClick()
            }

            postsSearchBtn.setOnClickListener {
                presenter.goToSearch()
            }

            // The edit and manage buttons start dimmed with no click listeners.
            // setEditChatListener, the non-paragraph path of initReplyContainer and the end of the
            // hide animation are what enable them.
            editChatBtn.alpha = 0.5f
            manageChatUsersBtn.alpha = 0.5f
            chatAppBar.setOnCreateRemiderListener {
                presenter.createReminder()
            }
            pinsBtn.setOnClickListener { presenter.onPinsClick() }
            deferredBtn.setOnClickListener { presenter.onDeferredPostsClick() }
            lastPinLayout.setOnClickListener { presenter.onPinsClick() }

            acceptChat.setOnClickListener { presenter.enterChat() }
            leaveChat.setOnClickListener { presenter.leaveChat() }
            chatAppBar.setCallListener {
                callButtonClick()
            }

            joinCall.setOnClickListener {
                joinButtonClick()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    /**
     * The alpha and the listener change together, so the dimmed poll button set by
     * hideCreatePollButton also ignores clicks.
     */
    override fun showCreatePollButton() {
        onBinding {
            createPollBtn.alpha = 1f
            createPollBtn.setOnClickListener {
                presenter.onPollIconClick()
            }
        }
    }

    override fun hideCreatePollButton() {
        onBinding {
            createPollBtn.alpha = 0.5f
            createPollBtn.setOnClickListener(null)
        }
    }

    /**
     * Tint and enabled state change together: blue means enabled and grey means disabled.
     */
    override fun changeSendButtonState(activeState: Boolean) {
        onBinding {
            if (activeState) {
                send.background?.setTint(requireContext().getColor(R.color.ralravio_icon_blue))
                send.isEnabled = true
            } else {
                send.background?.setTint(requireContext().getColor(R.color.ralravio_icon_grey))
                send.isEnabled = false
            }
        }
    }

    /**
     * Read only when send is tapped, so the last value the presenter set applies to every later
     * send until it sets another.
     */
    private var confirmationUsersCount: Int = 0

    override fun requestSendConfirmation(usersCount: Int) {
        confirmationUsersCount = usersCount
    }

    /**
     * The reply state is written before super so it is stored in the same Bundle that onCreate
     * later reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(REPLY_VIEW_STATE, replyViewState)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Detaches the shared manager so the next view's list can take it.
        onBinding {
            recyclerView.layoutManager = null
        }
        replyViewHeightAnimator?.cancel()
        replyViewHeightAnimator = null
        super.onDestroyView()
    }

    /**
     * The adapter is detached from the list before release. Any exception from release is caught,
     * so super.onDestroy still runs.
     */
    override fun onDestroy() {
        onBinding {
            recyclerView.adapter = null
        }
        try {
            adapter.release()
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    /**
     * Built on first access with the layout manager present at that moment. It is first read
     * during list setup in onViewCreated, after the manager is assigned.
     */
    private val adapter by lazy {
        PostsAdapter(
            presenter,
            linearLayoutManager,
            postsInteractions,
            fileUploadStatusInteractions
        )
    }

    /**
     * Shows the attachment icon string instead of text only when the text is null or empty, there
     * is at least one attachment, and either there is exactly one attachment or the first
     * attachment's mime type is known and does not contain "image". For example, empty text with
     * two images still sets the (empty) text, while empty text with a single PDF shows the icon.
     */
    override fun setLastPin(post: Post, count: Int) {
        onBinding {
            if (!(post.text.isNullOrEmpty() && post.attachments?.isNotEmpty() == true && (post.attachments!!.size == 1 || post.attachments!![0].mimeType?.contains(
                    "image"
                ) == false))
            ) {
                lastPinTextView.text = post.text
            } else
                lastPinTextView.text = context?.getString(R.string.attacment_icon)
            // For example, a count of 3 gives the last-pin title followed by " - 3". A count of 1
            // or less gives the plain title.
            lastPinTitleTextView.text = if (count > 1) {
                "${getString(R.string.last_pin)} - $count"
            } else {
                getString(R.string.last_pin)
            }
            lastPinLayout.isVisible = true
        }
    }

    override fun updateUI() {
        adapter.notifyDataSetChanged()
    }

    override fun showProgress(b: Boolean) {
        showProgressDialog(b)
    }

    /**
     * Enables both chat buttons at full opacity with their listeners, undoing the dimmed state set
     * in onViewCreated.
     */
    override fun setEditChatListener() {
        onBinding {
            editChatBtn.alpha = 1f
            editChatBtn.setOnClickListener {
                presenter.editChat()
            }
            manageChatUsersBtn.alpha = 1f
            manageChatUsersBtn.setOnClickListener {
                presenter.manageChatUsers()
            }
        }
    }

    override fun setInputText(s: String?, pos: Int?, triggerListener: Boolean) {
        onBinding {
            if (!triggerListener) {
                message.removeTextChangedListener(textChangeListener)
            }
            message.setText(s)
            message.setSelection(pos ?: s?.length ?: 0)
            if (!triggerListener) {
                message.addTextChangedListener(textChangeListener)
            }
        }
    }

    /**
     * Also hides the last-pin panel. Only setLastPin shows it again.
     */
    override fun setChatData(vm: ChatItemData, currentUserId: Int) {
        onBinding {
            chatAppBar.setChatData(vm, currentUserId)
            lastPinLayout.isVisible = false
        }
    }

    /**
     * ONLINE gives (true, false), ON_CALL gives (false, true), and any other status gives both
     * flags false.
     */
    override fun setPmUserPresence(presence: PresenceStatuses) {
        onBinding {
            chatAppBar.setOnlineStatus(
                presence == PresenceStatuses.ONLINE,
                presence == PresenceStatuses.ON_CALL
            )
        }
    }

    override fun hideComplete() {
        onBinding {
            usersComplete.isVisible = false
        }
    }

    /**
     * An empty list hides the autocomplete view but is still passed to the adapter.
     */
    override fun fillComplete2(list: List<AutocompleteItem>) {
        onBinding {
            usersComplete.isVisible = list.isNotEmpty()
            completeAdapter.setData(list)
        }
    }

    override fun showMicrophonePermissionDialog() {
        val dialog = RequestPermissionDialogFragment.newInstance(Manifest.permission.RECORD_AUDIO)
        dialog.show(parentFragmentManager, null)
    }

    /**
     * Reads binding directly, not through onBinding. It runs from autocomplete clicks, which can
     * only happen while the view exists.
     */
    private fun userClicked(user: RalravioUser) {
        presenter.onCompleteItemClicked(
            user,
            binding.message.text.toString(),
            binding.message.selectionStart
        )
    }

    private fun groupClicked(group: Group) {
        presenter.onCompleteItemClicked(
            group,
            binding.message.text.toString(),
            binding.message.selectionStart
        )
    }

    private fun predefinedClicked(valued: String) {
        presenter.onCompleteItemClicked(
            valued,
            binding.message.text.toString(),
            binding.message.selectionStart
        )
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * The list's current pixel height is passed along with the items. Before the first layout this
     * height is 0.
     */
    override fun showPosts(it: List<PostItem>) {
        adapter.setData(it, binding.recyclerView.height)
    }

    /**
     * Passes the number to the adapter as a pending target rather than scrolling now.
     */
    override fun needScrollToPTS(it: Int) {
        adapter.setAwaitingPostToShow(it)
    }

    override fun needScrollToLRP(postNo: Int?) {
        adapter.setAwaitingUnreadPost(postNo)
    }

    /**
     * Only the button labelled yes calls deletePostClick. The other button just closes the dialog.
     * The context-menu delete entry in onActivityResult also comes here.
     */
    private fun deletePost() {
        val dialogBuilder = MaterialAlertDialogBuilder(context as Context)
        dialogBuilder.setTitle("Delete post")
            .setMessage("Are you sure?")
            .setNegativeButton(android.R.string.yes) { _, _ ->
                presenter.deletePostClick()
            }
            .setPositiveButton(android.R.string.no, null)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

    override fun clearInput() {
        onBinding {
            message.text = null
        }
    }

    /**
     * When collapsed, the panel grows from 0 to 66dp, and its content is filled only when the
     * animation ends, which also marks it expanded. When it is already expanded, listeners are
     * removed before cancel so the end callback of an in-flight animation cannot run. The panel is
     * then forced to full height and refilled immediately.
     */
    override fun showReply(post: Post, isParagraph: Boolean) {
        onBinding {
            if (replyViewState == ReplyViewState.COLLAPSED_STATE) {
                replyViewHeightAnimator?.cancel()
                replyViewHeightAnimator = replyContainer.getHeightAnimator(
                    from = 0,
                    to = 66.dpToPx(requireContext()),
                    onAnimationEnd = {
                        replyViewState = ReplyViewState.EXPANDED_STATE
                        initReplyContainer(post, isParagraph)
                    }
                )
                replyViewHeightAnimator?.start()
            } else {
                replyViewHeightAnimator?.removeAllListeners()
                replyViewHeightAnimator?.cancel()
                replyContainer.layoutParams = replyContainer.layoutParams.apply { height = 66.dpToPx(requireContext()) }
                replyContainer.visibility = View.VISIBLE
                initReplyContainer(post, isParagraph)
            }
        }
    }

    /**
     * Sets the reply text and enables or disables the chat buttons for paragraph replies.
     */
    private fun initReplyContainer(post: Post, isParagraph: Boolean) {
        onBinding {
            replyUserName.text = post.author.name
            // A null attachment list leaves the text null. An empty list or a first image uses the
            // plain text with mentions, passing tags when present, and falls back to the first
            // attachment's file name when plainText is null. A non-image first attachment shows
            // the attachment icon string.
            replyPostText.text = post.attachments?.let { attachments ->
                if (attachments.isEmpty() || post.attachments?.get(0)?.mimeType?.startsWith("image") == true) {
                    post.plainText?.let {
                        if (!post.tags.isNullOrEmpty()) {
                            post.mentions(post.tags)
                        } else {
                            post.mentions()
                        }
                    } ?: attachments[0].fileName
                } else if (attachments.isNotEmpty()) {
                    resources.getString(R.string.attacment_icon)
                } else null
            }
            // While replying as a paragraph, edit and manage are dimmed and their listeners
            // removed. Otherwise both are re-enabled.
            if (isParagraph) {
                editChatBtn.alpha = 0.5f
                editChatBtn.setOnClickListener(null)
                manageChatUsersBtn.alpha = 0.5f
                manageChatUsersBtn.setOnClickListener(null)
            } else {
                editChatBtn.alpha = 1f
                editChatBtn.setOnClickListener {
                    presenter.editChat()
                }
                manageChatUsersBtn.alpha = 1f
                manageChatUsersBtn.setOnClickListener {
                    presenter.manageChatUsers()
                }
            }
        }
    }

    /**
     * Animates only from EXPANDED_STATE. The end callback marks the panel collapsed and re-enables
     * the chat buttons. In both states the container is also set GONE right away.
     */
    override fun hideReply() {
        onBinding {
            if (replyViewState == ReplyViewState.EXPANDED_STATE) {
                replyViewHeightAnimator?.cancel()
                replyViewHeightAnimator = replyContainer.getHeightAnimator(
                    from = 66.dpToPx(requireContext()),
                    to = 0,
                    onAnimationEnd = {
                        replyViewState = ReplyViewState.COLLAPSED_STATE
                        replyContainer.visibility = View.GONE
                        editChatBtn.alpha = 1f
                        editChatBtn.setOnClickListener {
                            presenter.editChat()
                        }
                        manageChatUsersBtn.alpha = 1f
                        manageChatUsersBtn.setOnClickListener {
                            presenter.manageChatUsers()
                        }
                    }
                )
                replyViewHeightAnimator?.start()
            }
            replyContainer.visibility = View.GONE
        }
    }

    /**
     * Media permission is checked first. Without it, the presenter receives the pending action as
     * a MediaPermissionAction value. The save actions also carry their noSelection flag, for
     * example SaveToDownloads(true).
     */
    override fun showAttachDialog() {
        if (requireContext().hasMediaPermissions()) {
            presenter.onAttachPermissionReceived()
        } else {
            presenter.onRequestMediaPermissions(MediaPermissionAction.ShowAttachDialog)
        }
    }

    fun shareFile() {
        if (requireContext().hasMediaPermissions()) {
            presenter.onShareClick()
        } else {
            presenter.onRequestMediaPermissions(MediaPermissionAction.ShareFile)
        }
    }

    fun saveToDownloads(noSelection: Boolean = false) {
        if (requireContext().hasMediaPermissions()) {
            presenter.saveFileToDownloads(noSelection)
        } else {
            presenter.onRequestMediaPermissions(MediaPermissionAction.SaveToDownloads(noSelection))
        }
    }

    fun saveToGallery(noSelection: Boolean = false) {
        if (requireContext().hasMediaPermissions()) {
            presenter.saveFileToGallery(noSelection)
        } else {
            presenter.onRequestMediaPermissions(MediaPermissionAction.SaveToGallery(noSelection))
        }
    }

    private fun showSnackbarWithCameraAndFilesPermissions() {
        onBinding {
            showSnackbar(
                linearLayout,
                R.string.media_permissions_needed,
                R.string.settings
            ) {
                showPermissionsSettings()
            }
        }
    }

    /**
     * Posting defers the scroll until after any pending layout, so data set just before this call
     * is counted.
     */
    override fun scrollToBottom(smooth: Boolean) {
        onBinding {
            // The list uses a reversed layout, so its bottom is position 0
            recyclerView.post {
                if (smooth) {
                    recyclerView.smoothScrollToPosition(0)
                } else {
                    recyclerView.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * Looks for the first PostItem whose inThreadNumber equals postNo, skipping items of other
     * types. If none matches (index -1), or the list has no adapter, nothing scrolls.
     */
    override fun scrollTo(postNo: Int) {
        onBinding {
            val position = adapter.items.indexOfFirst {
                (it as? PostItem)?.inThreadNumber == postNo
            }
            recyclerView.adapter?.itemCount?.let {
                if (position <= -1) return@let
                recyclerView.smoothScrollToPosition(position)
            }
        }
    }

    /**
     * The same result is read twice: once for a menu item id and once for a reaction. Both reads
     * need the context-menu request id and RESULT_OK, so one result can trigger both. A missing
     * menu item reads as -1 and is skipped, and unlisted ids fall through the when.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            if (requestCode == R.id.request_show_context_menu && resultCode == Activity.RESULT_OK) {
                val resultData = it.getIntExtra("menu item", -1)
                if (resultData != -1) {
                    when (resultData) {
                        R.id.menu_id_add_bookmark -> presenter.addBookmarkClick()
                        R.id.menu_id_add_pin -> presenter.pinClick()
                        R.id.menu_id_add_reminder -> presenter.addReminderClick()
                        R.id.menu_id_copy_text -> presenter.copyTextClick()
                        R.id.menu_id_delete -> deletePost()
                        R.id.menu_id_edit_post -> presenter.editPostClick()
                        R.id.menu_id_menu_permalink -> presenter.permalinkClick()
                        R.id.menu_id_remove_pin -> presenter.removePinClick()
                        R.id.menu_id_remove_bookmark -> presenter.removeBookmarkClick()
                        R.id.menu_id_who_read -> presenter.whoReadClick()
                        R.id.menu_id_share -> presenter.onShareClick()
                        R.id.menu_id_share_no_selection -> presenter.onShareClick(true)
                        R.id.menu_id_save_to_downloads -> saveToDownloads(false)
                        R.id.menu_id_save_to_downloads_no_selection -> saveToDownloads(noSelection = true)
                        R.id.menu_id_save_to_gallery -> saveToGallery(false)
                        R.id.menu_id_save_to_gallery_no_selection -> saveToGallery(noSelection = true)
                        R.id.menu_id_select_multiple -> presenter.onSelectMultipleClick()
                        R.id.menu_id_retract_vote -> presenter.onRetractVoteClick()
                        R.id.menu_id_choose_paragraph -> presenter.onChooseParagraph()
                    }
                }
            }
        }
        data?.let {
            if (requestCode == R.id.request_show_context_menu && resultCode == Activity.RESULT_OK) {
                // Only a non-null, non-empty reaction is forwarded. A missing postNo reaches the
                // presenter as -1.
                val reactionItem = it.getStringExtra("reaction item")
                val postNo = it.getIntExtra("postNo", -1)
                if (reactionItem != null && reactionItem.isNotEmpty()) {
                    presenter.onReactionClick(reactionItem, postNo)
                }
            }
        }
    }

    override fun openSubtitle() {
        onBinding {
            chatAppBar.toggleSubtitle(true)
        }
    }

    override fun closeSubtitle() {
        onBinding {
            chatAppBar.toggleSubtitle(false)
        }
    }

    /**
     * The authority "<packageName>.fileprovider" must match a FileProvider declared in the
     * manifest, or getUriForFile throws. The MIME type comes from the content resolver, and the
     * read-grant flag lets the target app open the URI.
     */
    override fun openFile(file: File) {
        context?.let {
            val uri = FileProvider.getUriForFile(
                it, "${it.packageName}.fileprovider", file
            )
            val extension = it.contentResolver.getType(uri)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, extension)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // If a direct start throws, it retries once with a chooser titled "Open with". An
            // exception from that second start is not caught.
            try {
                ContextCompat.startActivity(it, intent, null)
            } catch (e: Exception) {
                ContextCompat.startActivity(it, Intent.createChooser(intent, "Open with"), null)
            }
        }
    }

    /**
     * An empty name list turns the typing indicator off with null names. Otherwise the names are
     * shown. Both paths pass the app bar's name and presence views.
     */
    override fun updateTyping(userNames: List<String>, isPm: Boolean) {
        onBinding {
            if (userNames.isEmpty()) {
                typing.setTyping(
                    false,
                    isPm,
                    null,
                    chatAppBar.namesAppBar,
                    chatAppBar.returnPresence
                )
            } else {
                typing.setTyping(
                    true,
                    isPm,
                    userNames,
                    chatAppBar.namesAppBar,
                    chatAppBar.returnPresence
                )
            }
        }
    }

    /**
     * The index is an adapter position in the posts list.
     */
    override fun notifyItemChanged(indexOf: Int) {
        adapter.notifyItemChanged(indexOf)
    }

    override fun changeToEditStyle() {
        onBinding {
            chatAppBar.changeToEditStyle()
        }
    }

    override fun changeToSelectedStyle(showEdit: Boolean) {
        onBinding {
            chatAppBar.changeToSelectedStyle(showEdit)
        }
    }

    override fun changeToMultiSelectedStyle(count: Int) {
        onBinding {
            chatAppBar.changeToMultiSelectStyle(count)
        }
    }

    override fun changeToDefaultStyle(isCalling: Boolean) {
        onBinding {
            chatAppBar.changeToMainStyle(isCalling, true)
        }
    }

    /**
     * Besides switching the app bar style, makes the input panel background transparent.
     */
    override fun changeToReadOnlyStyle() {
        onBinding {
            chatAppBar.changeToReadOnlyStyle()
            panel.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.transparent
                )
            )
        }
    }

    override fun showFileOverSizeDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.chat_oversize_file_title)
            .setMessage(R.string.chat_oversize_file_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showContextMenu(data: List<MenuData>) {
        showMenu(data)
    }

    override fun hideKeyboard() {
        onBinding {
            hideKeyboard(message)
        }
    }

    override fun openSettings() {
        showPermissionsSettings()
    }

    /**
     * The outcome arrives in mediaPermissionLauncher below.
     */
    override fun requestMediaPermissions() {
        mediaPermissionLauncher.launch(mediaPermissions)
    }

    /**
     * Requests both microphone and camera. The result is handled by callPermissionLauncher.
     */
    fun callButtonClick() {
        callPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
            )
        )
    }

    private fun showSnackbarWithCameraAndMicrophonePermissions() {
        onBinding {
            showSnackbar(
                linearLayout,
                R.string.call_permissions_needed,
                R.string.settings
            ) {
                showPermissionsSettings()
            }
        }
    }

    /**
     * Launchers are created as property initializers, so they are registered during fragment
     * construction, which the activity result API requires. A permission missing from the result
     * map counts as denied. Only if both are granted does callClick run; otherwise a snackbar
     * links to settings.
     */
    private val callPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            permissions ->
        val allGranted = (permissions[Manifest.permission.RECORD_AUDIO] ?: false) &&
                (permissions[Manifest.permission.CAMERA] ?:false)
        if (allGranted) {
            presenter.callClick()
        } else {
            showSnackbarWithCameraAndMicrophonePermissions()
        }
    }

    fun joinButtonClick() {
        joinPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
            )
        )
    }

    /**
     * Same permission pair as the call launcher, but a denial goes to
     * presenter.onCallPermissionsNeverAsk instead of showing the snackbar.
     */
    private val joinPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            permissions ->
        val allGranted = (permissions[Manifest.permission.RECORD_AUDIO] ?: false) &&
                (permissions[Manifest.permission.CAMERA] ?:false)
        if (allGranted) {
            presenter.joinClick()
        } else {
            presenter.onCallPermissionsNeverAsk()
        }
    }

    /**
     * An empty result map is treated as granted. Otherwise every requested permission must be true
     * to call onMediaPermissionGranted.
     */
    private val mediaPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            permissions ->
        if (permissions.isEmpty() || permissions.values.all { it }) {
            presenter.onMediaPermissionGranted()
        } else {
            showSnackbarWithCameraAndFilesPermissions()
        }
    }

    override fun showPinnedMessagesLimitAlert() {
        context?.let {
            val dialogBuilder = MaterialAlertDialogBuilder(it)
            dialogBuilder.setMessage(R.string.chat_pinned_limit_reached)
            dialogBuilder.setNeutralButton(R.string.dialog_ok) { dialog, _ ->
                dialog.dismiss()
            }
            dialogBuilder.show()
        }
    }

    override fun showCallIcon() {
        onBinding {
            chatAppBar.showCallIcon()
        }
    }

    override fun hideCallIcon() {
        onBinding {
            chatAppBar.hideCallIcon()
        }
    }

    override fun showGroupCall() {
        onBinding {
            topTextView.isVisible = true
            callInfoContainer.isVisible = true
        }
    }

    override fun hideGroupCall() {
        onBinding {
            topTextView.isVisible = false
            callInfoContainer.isVisible = false
        }
    }

    companion object {

        const val ITEM_VIEW_CACHE_SIZE = 20
        const val RESULT_PARAGRAPH = "result_paragraph"
        const val REPLY_VIEW_STATE = "reply_view_state"

        /**
         * Stores the ChatBundle as a Serializable under the "arguments" key of the fragment's
         * arguments.
         */
        fun newInstance(chatBundle: ChatBundle): ChatFragment {
            return ChatFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("arguments", chatBundle)
                }
            }
        }
    }

    /**
     * Parcels each constant by its name and reads it back with valueOf, which throws if the stored
     * name matches no constant.
     */
    enum class ReplyViewState : Parcelable {
        COLLAPSED_STATE,
        EXPANDED_STATE;

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<ReplyViewState> {
            override fun createFromParcel(parcel: Parcel): ReplyViewState = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<ReplyViewState?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReplyViewState> = Creator()
        }
    }
}
