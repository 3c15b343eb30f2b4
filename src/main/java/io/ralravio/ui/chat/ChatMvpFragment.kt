/*
 * Hosts one chat screen as the passive view of a Moxy presenter. User input, clicks, permission
 * results and context-menu results go to ChatPresenter, which calls back through the ChatView
 * methods here to render posts, the reply bar, app bar styles, autocomplete suggestions and
 * dialogs. The ChatBundle given to newInstance is read back from the arguments. It is bound into
 * the Toothpick scope that builds the presenter, along with the shared ChatScrollManager and the
 * interactor implementations. Post lists flow from showPosts through the scroll manager into
 * PostsAdapter, shown in a reversed vertical list whose position 0 is the bottom. The reply bar's
 * collapsed or expanded state survives recreation through the saved-instance bundle.
 */
package io.ralravio.ui.chat

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.ralravio.R
import io.ralravio.core.data.items.AutocompleteItem
import io.ralravio.core.designsystem.text.TextUtils
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.extension.dpToPx
import io.ralravio.core.extension.showPermissionsSettings
import io.ralravio.core.model.chat.ChatSimpleUiModel
import io.ralravio.core.model.group.Group
import io.ralravio.core.model.post.Post
import io.ralravio.core.model.post.items.PostItem
import io.ralravio.core.model.presence.PresenceStatuses
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.permissions.getMediaPermissions
import io.ralravio.core.permissions.hasMediaPermissions
import io.ralravio.core.presentation.attachToFab
import io.ralravio.core.presentation.getHeightAnimator
import io.ralravio.core.presentation.visibleIf
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.core.presentation.extensions.showMenu
import io.ralravio.core.presentation.menu.MenuBottomSheetDialogFragment
import io.ralravio.core.presentation.menu.MenuData
import io.ralravio.databinding.FragmentChatBinding
import io.ralravio.ui.RequestPermissionDialogFragment
import io.ralravio.ui.chat.scroll.ChatScrollManager
import io.ralravio.ui.chat.scroll.ScrollManager
import io.ralravio.ui.chats.ChatsInteractor
import io.ralravio.ui.chats.ChatsInteractorImpl
import io.ralravio.ui.common.CompleteUsersAdapter
import io.ralravio.ui.common.buildTextParsedSpannable

import java.io.File

import moxy.ktx.MoxyKtxDelegate

import toothpick.Scope
import toothpick.config.Module

/**
 * The permission launchers are field initializers because registerForActivityResult must be called
 * before the fragment is created. The adapters are lazy, so they are built on first use, outlive
 * onDestroyView and are released in onDestroy.
 */
@Suppress("TooManyFunctions")
class ChatMvpFragment : BindingMvpFragment<FragmentChatBinding>(), ChatView {

    companion object {

        /**
         * Number of off-screen post views the RecyclerView keeps ready for rebinding; applied in
         * onViewCreated.
         */
        const val ITEM_VIEW_CACHE_SIZE = 20
        /**
         * Saved-instance key under which replyViewState is stored in onSaveInstanceState and read
         * back in onCreate.
         */
        const val REPLY_VIEW_STATE = "reply_view_state"
        /**
         * Boolean key read from the fragment result delivered to the listener set up in onCreate;
         * true makes the presenter change paragraph.
         */
        const val RESULT_PARAGRAPH = "result_paragraph"
        /**
         * Arguments key holding the Serializable ChatBundle; written by newInstance and read by
         * the bundle delegate.
         */
        private const val ARGUMENTS = "arguments"

        /**
         * Puts the ChatBundle into the arguments, so it is restored with them when the system
         * recreates the fragment.
         */
        fun newInstance(chatBundle: ChatBundle): ChatMvpFragment {
            val fragment = ChatMvpFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(ARGUMENTS, chatBundle)
            }
            return fragment
        }
    }

    /**
     * Whether the reply bar above the input is shown; parcelled as the constant's name so it can
     * go into the saved-instance bundle.
     */
    enum class ReplyViewState : Parcelable {
        COLLAPSED_STATE, EXPANDED_STATE;

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        class Creator : Parcelable.Creator<ReplyViewState> {
            /**
             * Reads the name written by writeToParcel and maps it back with valueOf, so the stored
             * string must match a declared constant.
             */
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ReplyViewState?>(size)
        }

        companion object {
            /**
             * Exposed as a static CREATOR field, which is where Parcel looks up a Parcelable's
             * creator.
             */
            @JvmField val CREATOR = Creator()
        }
    }

    /**
     * reverseLayout is true, so adapter position 0 is drawn at the bottom; scrollToBottom and the
     * down-scroll button therefore target position 0.
     */
    private val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
    /**
     * One shared instance: the adapter reports bound items to it, showPosts feeds it the old and
     * new lists, and installModules binds this same object into the presenter's scope.
     */
    private val scrollManager = ChatScrollManager(linearLayoutManager)
    /**
     * Number of users the presenter says a send would notify. Only requestSendConfirmation changes
     * it, and any value above zero makes the send button ask for confirmation first.
     */
    private var confirmationUsersCount = 0
    /**
     * The running height animation of the reply bar; replaced on each show or hide and cancelled
     * when the view is destroyed.
     */
    private var replyViewHeightAnimator: ValueAnimator? = null

    /**
     * Moxy keeps the presenter under this tag across configuration changes; a new one is taken
     * from the Toothpick scope only when none is stored.
     */
    internal val presenter: ChatPresenter by MoxyKtxDelegate(
        mvpDelegate,
        ChatPresenter::class.java.name + ".presenter"
    ) { scope.getInstance(ChatPresenter::class.java) }

    /**
     * Read from the arguments on access. A value of another type throws ClassCastException naming
     * the key, and a missing value also fails at the cast to the non-null ChatBundle.
     */
    private val bundle: ChatBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(ARGUMENTS)
        if (value != null && value !is ChatBundle) {
            throw ClassCastException("Property $ARGUMENTS has different class type")
        }
        value as ChatBundle
    }

    /**
     * Autocomplete list adapter. Each of its three callbacks passes the picked user, group or
     * predefined value, with the current text and cursor, to the presenter.
     */
    private val completeAdapter: CompleteUsersAdapter by lazy {
        CompleteUsersAdapter(
            { userClicked(it) },
            { groupClicked(it) },
            { predefinedClicked(it) },
        )
    }

    /**
     * Starts collapsed. It changes only through the restore in onCreate and the end callbacks of
     * the show and hide animations.
     */
    private var replyViewState = ReplyViewState.COLLAPSED_STATE

    /**
     * Both interaction objects wrap the presenter and are handed to PostsAdapter, so clicks inside
     * post rows reach the presenter without passing through this fragment.
     */
    private val postsInteractions: PostInteractionsImpl by lazy {
        PostInteractionsImpl(presenter, requireContext())
    }
    private val fileUploadStatusInteractions: FileUploadStatusInteractionsImpl by lazy {
        FileUploadStatusInteractionsImpl(presenter)
    }

    /**
     * Sends the whole text and the cursor position on every change. setInputText detaches it when
     * the presenter writes text that must not echo back.
     */
    private val textChangeListener: TextWatcher by lazy {
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onBinding {
                    presenter.onTextChange(s.toString(), message.selectionStart)
                }
            }
        }
    }

    /**
     * The spinner is turned off right after asking the presenter to refresh, so it is not left
     * showing while data loads.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        onBinding {
            presenter.onRefresh()
            swipeLayout.isRefreshing = false
        }
    }

    /**
     * The callback hands each item the adapter reports to the scroll manager's afterDataSet, the
     * counterpart of the beforeDataSet call in showPosts.
     */
    private val adapter: PostsAdapter by lazy {
        PostsAdapter(postsInteractions, fileUploadStatusInteractions) { postItem ->
            scrollManager.afterDataSet(postItem)
        }
    }

    /**
     * Needs both microphone and camera; a permission missing from the result counts as denied
     * through the false default. If both are granted the presenter starts a call, otherwise a
     * snackbar points to settings.
     */
    private val callPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val grantedMicrophone = result[Manifest.permission.RECORD_AUDIO] ?: false
            val grantedCamera = result[Manifest.permission.CAMERA] ?: false
            if (grantedMicrophone && grantedCamera) presenter.callClick()
            else showSnackbarWithCameraAndMicrophonePermissions()
        }
    /**
     * Same check as the call launcher, but for joining a running call; on denial the presenter is
     * told through onCallPermissionsNeverAsk instead of a snackbar here.
     */
    private val joinPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val grantedMicrophone = result[Manifest.permission.RECORD_AUDIO] ?: false
            val grantedCamera = result[Manifest.permission.CAMERA] ?: false
            if (grantedMicrophone && grantedCamera) presenter.joinClick()
            else presenter.onCallPermissionsNeverAsk()
        }
    /**
     * An empty result map and a map with no false value both count as granted. For example
     * {A=true, B=false} shows the files snackbar, while {} or {A=true} calls
     * onMediaPermissionGranted.
     */
    private val mediaPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.isEmpty()) presenter.onMediaPermissionGranted()
            else if (result.none { !it.value }) presenter.onMediaPermissionGranted()
            else showSnackbarWithCameraAndFilesPermissions()
        }

    /**
     * Binds this fragment's own ChatBundle and ScrollManager instances, so the presenter built
     * from the scope sees the same chat arguments and the same scroll manager the adapter reports
     * to. Reading bundle here needs the arguments to be set already.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            object : Module() {
                init {
                    bind(ChatBundle::class.java).toInstance(bundle)

                    bind(ChatInteractor::class.java).to(ChatInteractorImpl::class.java)
                    bind(ChatsInteractor::class.java).to(ChatsInteractorImpl::class.java)
                    bind(ScrollManager::class.java).toInstance(scrollManager)
                }
            }
        )
    }

    /**
     * Restores the reply bar state before any view exists, so showReply and hideReply take the
     * right branch after recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { outState ->
            outState.getParcelable<ReplyViewState?>(REPLY_VIEW_STATE)?.let { replyViewState = it }
        }
        // Listens on the parent fragment manager under the string form of the companion object.
        // Only a result whose RESULT_PARAGRAPH flag is true reaches the presenter, and a missing
        // key reads as false.
        parentFragmentManager.setFragmentResultListener(Companion.toString(), this) { _, bundle ->
            if (bundle.getBoolean(RESULT_PARAGRAPH)) {
                presenter.changeParagraph()
            }
        }
    }

    /**
     * Wires the list, autocomplete and every button to the presenter; the adapters, layout manager
     * and refresh listener set here are detached again in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            // The subtitle starts hidden; openSubtitle and closeSubtitle toggle it after the
            // presenter handles a title click.
            subtitle.visibility = View.GONE

            swipeLayout.setOnRefreshListener(refreshListener)

            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = adapter
            recyclerView.itemAnimator = DefaultItemAnimator()
            recyclerView.setHasFixedSize(true)
            recyclerView.setItemViewCacheSize(ITEM_VIEW_CACHE_SIZE)
            recyclerView.attachToFab(downScroll)
            // The down-scroll button is tied to the list by attachToFab and, when clicked, jumps
            // to position 0, the bottom of the reversed list.
            downScroll.setOnClickListener { scrollToBottom() }

            usersComplete.adapter = completeAdapter
            // No item animator, so replacing the suggestion list redraws at once.
            usersComplete.itemAnimator = null

            // With a pending confirmation count, sending waits for the dialog's yes button. For
            // example, a count of 5 is shown in the message and nothing is sent on no; with a
            // count of 0 the presenter sends at once.
            send.setOnClickListener {
                if (confirmationUsersCount > 0) {
                    MaterialAlertDialogBuilder(requireContext()).apply {
                        setTitle(R.string.dialog_confirmation)
                        setMessage(getString(R.string.dialog_confiramtion_text, confirmationUsersCount.toString()))
                        setPositiveButton(
                            R.string.dialog_yes,
                            DialogInterface.OnClickListener { dialog, _ ->
                                presenter.onSendClick()
                                dialog.dismiss()
                            }
                        )
                        setNeutralButton(
                            R.string.dialog_no,
                            DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                            }
                        )
                        show()
                    }
                } else presenter.onSendClick()
            }

            // Delete from the app bar goes through the confirmation dialog in deletePost.
            chatAppBar.setRemoveListener { deletePost() }
            message.addTextChangedListener(textChangeListener)
            attach.setOnClickListener { presenter.onAttachClick() }

            // Hides the soft keyboard for this view's window before the presenter handles back
            // navigation.
            chatAppBar.setNavigationIconListener {
                chatAppBar.context?.let {
                    (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(view.windowToken, 0)
                }
                presenter.onBackPressed()
            }
            chatAppBar.setTitleClickListener { presenter.toggleSubtitle() }
            chatAppBar.setOnClickCloseIconListener { presenter.onCloseClick() }
            chatAppBar.setOnClickEditPost { presenter.toggleEditMode(true) }
            chatAppBar.setOnClickMenuIconListener { presenter.onClickMenuIcon() }
            chatAppBar.setOnClickCopyPosts { presenter.onClickCopyPosts() }

            replyCloseIcon.setOnClickListener {
                presenter.onCloseClick()
            }
            postsSearchBtn.setOnClickListener {
                presenter.goToSearch()
            }
            // The edit and user-management buttons start dimmed with no click listener until
            // setEditChatListener enables them.
            editChatBtn.alpha = 0.5f
            manageChatUsersBtn.alpha = 0.5f
            chatAppBar.setOnCreateRemiderListener {
                presenter.createReminder()
            }
            pinsBtn.setOnClickListener {
                presenter.onPinsClick()
            }
            deferredBtn.setOnClickListener {
                presenter.onDeferredPostsClick()
            }
            lastPinLayout.setOnClickListener {
                presenter.onPinsClick()
            }
            acceptChat.setOnClickListener {
                presenter.enterChat()
            }
            leaveChat.setOnClickListener {
                presenter.leaveChat()
            }
            // Joining a call first requests microphone and camera through joinPermissionLauncher.
            joinCall.setOnClickListener {
                joinButtonClick()
            }
            chatAppBar.setOnBranchesListClick {
                presenter.onBranchesListClick()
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
     * The enabled state is full opacity plus a listener; hideCreatePollButton dims to half and
     * removes the listener, so taps then do nothing.
     */
    override fun showCreatePollButton() {
        onBinding {
            createPollBtn.alpha = 1.0f
            createPollBtn.setOnClickListener { presenter.onPollIconClick() }
        }
    }

    override fun hideCreatePollButton() {
        onBinding {
            createPollBtn.alpha = 0.5f
            createPollBtn.setOnClickListener(null)
        }
    }

    /**
     * Besides enabling or disabling the icon, tints it with the active or inactive color resolved
     * from the current context.
     */
    override fun changeSendButtonState(activeState: Boolean) {
        onBinding {
            sendImage.isEnabled = activeState
            val colorId =
                if (activeState) R.color.chat_send_button_active_color
                else R.color.chat_send_button_inactive_color
            sendImage.setColorFilter(ContextCompat.getColor(requireContext(), colorId))
        }
    }

    override fun requestSendConfirmation(usersCount: Int) {
        this.confirmationUsersCount = usersCount
    }

    /**
     * Stores the reply state under the key that onCreate reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(REPLY_VIEW_STATE, replyViewState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Detaches the adapters, layout manager and refresh listener from views about to be dropped.
     * Also cancels the reply animation, whose callbacks write to those views. The adapters
     * themselves are kept for the next view.
     */
    override fun onDestroyView() {
        onBinding {
            recyclerView.layoutManager = null
            recyclerView.adapter = null
            usersComplete.adapter = null
            swipeLayout.setOnRefreshListener(null)
        }
        replyViewHeightAnimator?.cancel()
        replyViewHeightAnimator = null
        super.onDestroyView()
    }

    /**
     * adapter is lazy, so this also builds it if it was never used; any exception from release is
     * swallowed so super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            adapter.release()
        } catch (e: Exception) {
            //ignore
        }
        super.onDestroy()
    }

    /**
     * Line breaks in the pinned text become a visible return marker so the preview stays on one
     * line. A post with files shows its file name instead, or a fallback label. If textParsed is
     * null the previous text stays and only the count changes.
     */
    override fun setLastPin(post: Post, count: Int) {
        onBinding {
            lastPinLayout.visibility = View.VISIBLE
            post.textParsed?.let { spannable ->
                lastPinText.text = buildTextParsedSpannable(requireContext(), spannable).replace(Regex("\n"), " ⏎ ")
                if (post.hasFiles()) {
                    lastPinText.text = post.meta?.file?.name ?: "Unknown file"
                }
            }
            pinsCount.text = count.toString()
        }
    }

    /**
     * Rebinds every row; notifyItemChanged below is the narrower option for a single index.
     */
    override fun updateUI() {
        adapter.notifyDataSetChanged()
    }

    override fun showProgress(show: Boolean) {
        showProgressDialog(show)
    }

    override fun setEditChatListener() {
        onBinding {
            editChatBtn.alpha = 1F
            editChatBtn.setOnClickListener { presenter.editChat() }
            manageChatUsersBtn.alpha = 1F
            manageChatUsersBtn.setOnClickListener { presenter.manageChatUsers() }
        }
    }

    /**
     * With triggerListener false the watcher is detached around setText, so the presenter's
     * onTextChange is not called for text it wrote itself. pos, when given, must lie within the
     * new text, or setSelection throws.
     */
    override fun setInputText(s: String, pos: Int?, triggerListener: Boolean) = onBinding {
        if (!triggerListener) {
            message.removeTextChangedListener(textChangeListener)
            message.setText(s)
            message.addTextChangedListener(textChangeListener)
        } else {
            message.setText(s)
        }
        if (pos != null) {
            message.setSelection(pos)
        }
    }

    /**
     * The title is the custom personal-chat name when it is non-blank, otherwise the chat title,
     * unescaped either way.
     */
    override fun setChatData(model: ChatSimpleUiModel, currentUserId: Int) = onBinding {
        val chat = model.chat
        chatAppBar.setTitle(TextUtils.unescapeText(model.pmCustomName?.takeIf { it.isNotBlank() } ?: chat.xTitle))

        // The input line shows only when the chat is not read-only and isNewThread is not true
        // (null counts as not new); accept/reject shows only when it is true.
        inputLine.visibleIf(!chat.readOnlyWithoutAdm && chat.isNewThread != true)
        readOnlyInfo.visibleIf(chat.readOnlyWithoutAdm)
        acceptReject.visibleIf(chat.isNewThread == true)

        // Branches get a fixed avatar and cannot show the call icon. Other chats load their image,
        // and their call button goes through the permission launcher.
        if (model.chat.isBranch) {
            chatAppBar.loadResId(R.drawable.branch_avatar)
            chatAppBar.setCanDisplayCallIcon(false)
            hideCallIcon()
        } else {
            chatAppBar.loadImage(model.image.thumbUrl)
            chatAppBar.setCallListener { callButtonClick() }
        }

        // Presence and the thumbnail click apply only to personal chats. The click is set only
        // when pmUserId finds the other user for the current id.
        if (!chat.pm) {
            chatAppBar.setUserStatusVisibility(View.GONE)
        } else {
            chatAppBar.setUserStatusVisibility(View.VISIBLE)
            chat.pmUserId(currentUserId)?.let { userId ->
                chatAppBar.setOnThumbnailClickListener { presenter.onUserClick(userId) }
            }
        }

        // The last-pin bar shows only when the chat has pinned posts.
        lastPinLayout.visibleIf(chat.pinned.isNotEmpty())
    }

    override fun setPmUserPresence(presence: PresenceStatuses) = onBinding {
        chatAppBar.setUserStatus(presence.value, presence.color)
    }

    override fun showWaitingForNetwork(isShown: Boolean) = onBinding {
        chatAppBar.renderWaitingForNetwork(isShown)
    }

    override fun hideComplete() = onBinding {
        usersComplete.visibility = View.GONE
    }

    /**
     * The list is always made visible. The wrapper height is 400 with more than 3 items and 0
     * otherwise, so 4 items give 400 and 3 items give 0.
     */
    override fun fillComplete2(list: List<AutocompleteItem>) = onBinding {
        usersComplete.visibility = View.VISIBLE
        val usersCompleteWrapperHeight = if (list.size > 3) 400 else 0
        usersCompleteWrapper.layoutParams.height = usersCompleteWrapperHeight
        completeAdapter.setData(list)
    }

    /**
     * Shown through the parent fragment manager without a tag.
     */
    override fun showMicrophonePermissionDialog() {
        RequestPermissionDialogFragment.newInstance(Manifest.permission.RECORD_AUDIO)
            .show(parentFragmentManager, null)
    }

    /**
     * Reads the message text and cursor at click time, so the presenter gets them as they are when
     * the suggestion is picked; groupClicked and predefinedClicked do the same.
     */
    private fun userClicked(user: RalravioUser) {
        val text = binding.message.text.toString()
        val cursorPosition = binding.message.selectionStart
        presenter.onCompleteItemClicked(user, text, cursorPosition)
    }

    private fun groupClicked(group: Group) {
        val text = binding.message.text.toString()
        val cursorPosition = binding.message.selectionStart
        presenter.onCompleteItemClicked(group, text, cursorPosition)
    }

    private fun predefinedClicked(valued: String) {
        val text = binding.message.text.toString()
        val cursorPosition = binding.message.selectionStart
        presenter.onCompleteItemClicked(valued, text, cursorPosition)
    }

    override fun onBackPressed() = presenter.onBackPressed()

    /**
     * The scroll manager must get the current adapter items before setData replaces them, together
     * with the list height, so it can compare old and new lists. Swapping these two calls would
     * hand it the new list twice.
     */
    override fun showPosts(postItems: List<PostItem>) {
        scrollManager.beforeDataSet(
            height = binding.recyclerView.height,
            postsWithDataSet = postItems,
            postsBeforeDataSet = adapter.items
        )
        adapter.setData(postItems)
    }

    /**
     * Asks for confirmation before deleting. The presenter call is on the button labelled yes; the
     * other button only closes the dialog.
     */
    private fun deletePost() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Delete post")
            .setMessage("Are you sure?")
            .setNegativeButton(android.R.string.yes) { _, _ -> presenter.deletePostClick() }
            .setPositiveButton(android.R.string.no, null)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

    /**
     * Clears and hides the reply text only while the reply bar is visible, then always empties the
     * message; that setText also runs the text watcher.
     */
    override fun clearInput() {
        onBinding {
            if (replyContainer.visibility == View.VISIBLE) {
                replyText.text = ""
                replyContainer.visibility = View.GONE
            }
            message.setText("")
        }
    }

    /**
     * When collapsed, animates the bar from 0 to 66dp and fills it only when the animation ends,
     * marking it expanded. When already expanded, drops the running animator's listeners so cancel
     * cannot run a pending end callback, then sets the full height directly and refills at once.
     */
    override fun showReply(post: Post, isParagraph: Boolean) {
        onBinding {
            if (replyViewState == ReplyViewState.COLLAPSED_STATE) {
                replyViewHeightAnimator?.cancel()
                replyViewHeightAnimator = replyContainer.getHeightAnimator(
                    startHeight = 0,
                    endHeight = 66.dpToPx(requireContext())
                ) {
                    replyViewState = ReplyViewState.EXPANDED_STATE
                    initReplyContainer(post, isParagraph)
                }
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
     * The title is the unescaped author name followed by a colon, and a post with blank text shows
     * its file name instead. Tapping the text sends the post number to the presenter.
     */
    private fun initReplyContainer(post: Post, isParagraph: Boolean) {
        onBinding {
            val name = TextUtils.unescapeText(post.meta?.user?.name)
            replyTitle.text = "$name:"
            replyText.text = when {
                post.text.isBlank() -> post.file?.name
                else -> post.text
            }
            replyText.setOnClickListener {
                presenter.replyTextClick(post.postNo)
            }
            paragraphIcon.visibleIf(isParagraph)
        }
    }

    /**
     * Starts the collapse from 66dp to 0 only when expanded; its end callback records collapsed
     * and clears the text. The container is hidden right away in both cases.
     */
    override fun hideReply() {
        onBinding {
            if (replyViewState == ReplyViewState.EXPANDED_STATE) {
                replyViewHeightAnimator?.cancel()
                replyViewHeightAnimator = replyContainer.getHeightAnimator(
                    startHeight = 66.dpToPx(requireContext()),
                    endHeight = 0
                ) {
                    replyViewState = ReplyViewState.COLLAPSED_STATE
                    replyContainer.visibility = View.GONE
                    replyText.text = ""
                }
                replyViewHeightAnimator?.start()
            }
            replyContainer.visibility = View.GONE
        }
    }

    /**
     * With media permissions the presenter opens the attach flow. Without them it gets the action
     * to run later; requestMediaPermissions launches mediaPermissionLauncher, whose result reports
     * back to the presenter.
     */
    override fun showAttachDialog() {
        if (requireContext().hasMediaPermissions()) presenter.onAttachPermissionReceived()
        else presenter.onRequestMediaPermissions(MediaPermissionAction.ShowAttachDialog)
    }

    @Suppress("UNUSED")
    fun shareFile() {
        if (requireContext().hasMediaPermissions()) presenter.onShareClick()
        else presenter.onRequestMediaPermissions(MediaPermissionAction.ShareFile)
    }

    /**
     * noSelection is passed unchanged either to the presenter or inside the pending action;
     * saveToGallery below follows the same pattern.
     */
    @Suppress("UNUSED")
    fun saveToDownloads(noSelection: Boolean = false) {
        if (requireContext().hasMediaPermissions()) presenter.saveFileToDownloads(noSelection)
        else presenter.onRequestMediaPermissions(MediaPermissionAction.SaveToDownloads(noSelection))
    }

    @Suppress("UNUSED")
    fun saveToGallery(noSelection: Boolean = false) {
        if (requireContext().hasMediaPermissions()) presenter.saveFileToGallery(noSelection)
        else presenter.onRequestMediaPermissions(MediaPermissionAction.SaveToGallery(noSelection))
    }

    private fun showSnackbarWithCameraAndFilesPermissions() {
        onBinding {
            showSnackbar(linearLayout,
                R.string.media_permissions_needed,
                R.string.settings,
            ) { presenter.onSettingsClick() }
        }
    }

    /**
     * Position 0 is the bottom because the layout is reversed.
     */
    override fun scrollToBottom(smooth: Boolean) {
        onBinding {
            if (smooth) recyclerView.smoothScrollToPosition(0)
            else recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Finds the first PostItem whose inThreadNumber equals postNo. With no match indexOf yields -1
     * and nothing scrolls; the count check only requires an adapter to be attached.
     */
    override fun scrollTo(postNo: Int) {
        onBinding {
            val items = adapter.items
            val item = items.firstOrNull { it is PostItem && it.inThreadNumber == postNo }
            val p = items.indexOf(item)
            val count = recyclerView.adapter?.itemCount
            if (count != null && p > -1) {
                recyclerView.smoothScrollToPosition(p)
            }
        }
    }

    /**
     * Three passes read the same context-menu result, each requiring that request id and
     * RESULT_OK: failed-post actions keyed by uuid, then general post actions, then reactions.
     * Save actions go through the permission-checking methods above, and delete through the
     * confirmation dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) with(MenuBottomSheetDialogFragment) {
            if (requestCode == io.ralravio.core.presentation.R.id.request_show_context_menu && resultCode == Activity.RESULT_OK) {
                val itemId = data.getIntExtra("menu item", -1)
                // A missing uuid becomes an empty string and the action still runs with it.
                val extra = data.getStringExtra("post uuid") ?: ""
                if (itemId != -1) {
                    when (itemId) {
                        R.id.menu_id_cancel_broken ->
                            presenter.onRemoveBroken(uuid = extra)
                        R.id.menu_id_copy_broken ->
                            presenter.copyBrokenText(uuid = extra)
                        R.id.menu_id_resend ->
                            presenter.resendBrokenPost(uuid = extra)
                    }
                }
            }
        }
        if (data != null) with(MenuBottomSheetDialogFragment) {
            if (requestCode == io.ralravio.core.presentation.R.id.request_show_context_menu && resultCode == Activity.RESULT_OK) {
                // -1 is the default when the menu item extra is absent, and then no action runs.
                val itemId = data.getIntExtra("menu item", -1)
                if (itemId != -1) {
                    when (itemId) {
                        R.id.menu_id_add_bookmark ->
                            presenter.addBookmarkClick()
                        R.id.menu_id_add_pin ->
                            presenter.pinClick()
                        R.id.menu_id_add_reminder ->
                            presenter.addReminderClick()
                        R.id.menu_id_choose_paragraph ->
                            presenter.onChooseParagraph()
                        R.id.menu_id_copy_text ->
                            presenter.copyTextClick()
                        R.id.menu_id_remove_bookmark ->
                            presenter.removeBookmarkClick()
                        R.id.menu_id_remove_pin ->
                            presenter.removePinClick()
                        R.id.menu_id_menu_permalink ->
                            presenter.permalinkClick()
                        R.id.menu_id_retract_vote ->
                            presenter.onRetractVoteClick()
                        R.id.menu_id_who_read ->
                            presenter.whoReadClick()
                        R.id.menu_id_edit_post ->
                            presenter.editPostClick()
                        R.id.menu_id_save_to_gallery ->
                            saveToGallery()
                        R.id.menu_id_save_to_downloads ->
                            saveToDownloads()
                        R.id.menu_id_save_to_gallery_no_selection ->
                            saveToGallery(true)
                        R.id.menu_id_save_to_downloads_no_selection ->
                            saveToDownloads(true)
                        R.id.menu_id_delete ->
                            deletePost()
                        R.id.menu_id_select_multiple ->
                            presenter.onSelectMultipleClick()
                        R.id.menu_id_share ->
                            presenter.onShareClick()
                        R.id.menu_id_share_no_selection ->
                            presenter.onShareClick(true)
                    }
                }
            }
        }
        if (data != null) with(MenuBottomSheetDialogFragment) {
            if (requestCode == io.ralravio.core.presentation.R.id.request_show_context_menu && resultCode == Activity.RESULT_OK) {
                // Only a non-empty reaction is forwarded; postNo falls back to -1 when absent.
                val reaction = data.getStringExtra("reaction item")
                val postNo = data.getIntExtra("postNo", -1)
                if (reaction.isNullOrEmpty().not()) {
                    presenter.onReactionClick(reaction.orEmpty(), postNo)
                }
            }
        }
    }

    override fun openSubtitle() = onBinding {
        subtitle.visibility = View.VISIBLE
    }

    override fun closeSubtitle() = onBinding {
        subtitle.visibility = View.GONE
    }

    /**
     * Exposes the file through the app's FileProvider authority and grants read access. If
     * startActivity throws for the direct view intent, a chooser is shown instead; with no context
     * nothing happens.
     */
    override fun openFile(file: File) {
        context?.let {
            val contentUri: Uri =
                FileProvider.getUriForFile(it, "${it.packageName}.fileprovider", file)
            // The type is null when the resolver does not know it, and the intent then carries no
            // type.
            val mime = it.contentResolver.getType(contentUri)
            val myIntent = Intent()
            myIntent.action = Intent.ACTION_VIEW
            myIntent.setDataAndType(contentUri, mime)
            myIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                it.startActivity(myIntent)
            } catch (e: Exception) {
                it.startActivity(Intent.createChooser(myIntent, "Open with"))
            }
        }
    }

    override fun updateTyping(userNames: List<String>, isPm: Boolean) {
        onBinding {
            chatAppBar.renderTyping(userNames, isPm)
        }
    }

    override fun notifyItemChanged(indexOf: Int) {
        adapter.notifyItemChanged(indexOf)
    }

    override fun changeToEditStyle() {
        onBinding {
            chatAppBar.changeToEditStyle()
            replyContainer.setBackgroundResource(R.drawable.edit_item_background)
        }
    }

    override fun changeToSelectedStyle(showEdit: Boolean) {
        onBinding {
            chatAppBar.changeToSelectedStyle(showEdit)
            replyContainer.setBackgroundResource(R.drawable.post_item_border_selected)
        }
    }

    override fun changeToMultiSelectedStyle(count: Int) {
        onBinding {
            chatAppBar.changeToMultiSelectedStyle(count)
        }
    }

    /**
     * isCalling hides the call icon again after the app bar returns to its default style.
     */
    override fun changeToDefaultStyle(isCalling: Boolean) {
        onBinding {
            chatAppBar.changeToDefaultStyle()
            if (isCalling) chatAppBar.hideCallIcon()
            replyContainer.setBackgroundColor(
                ContextCompat.getColor(requireContext(), android.R.color.transparent)
            )
        }
    }

    override fun changeToReadOnlyStyle() {
        onBinding {
            chatAppBar.changeToReadOnlyStyle()
            panel.setBackgroundColor(
                ContextCompat.getColor(requireContext(), android.R.color.transparent)
            )
        }
    }

    override fun renderBranchesStatus(
        isShown: Boolean,
        hasUnreads: Boolean,
        hasMentions: Boolean,
    ) {
        onBinding {
            chatAppBar.renderBranchesStatus(isShown, hasUnreads, hasMentions)
        }
    }

    override fun showFileOverSizeDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.chat_oversize_file_title)
            .setMessage(R.string.chat_oversize_file_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showContextMenu(data: List<MenuData>) = showMenu(data)

    override fun hideKeyboard() = onBinding { hideKeyboard(message) }

    /**
     * Call button path: requests microphone and camera, with the result handled by
     * callPermissionLauncher.
     */
    @Suppress("UNUSED")
    fun callButtonClick() = callPermissionLauncher.launch(
        arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
    )

    private fun showSnackbarWithCameraAndMicrophonePermissions() {
        onBinding {
            showSnackbar(linearLayout,
                R.string.call_permissions_needed,
                R.string.settings,
            ) { presenter.onSettingsClick() }
        }
    }

    override fun openSettings() = showPermissionsSettings()

    override fun requestMediaPermissions() = mediaPermissionLauncher.launch(getMediaPermissions())

    @Suppress("UNUSED")
    fun joinButtonClick() = joinPermissionLauncher.launch(
        arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
    )

    /**
     * Builds the dialog only when a context exists; with none, the null check skips show.
     */
    override fun showPinnedMessagesLimitAlert() {
        context?.let { alert ->
            MaterialAlertDialogBuilder(alert).apply {
                setMessage(R.string.chat_pinned_limit_reached)
                setNeutralButton(
                    R.string.dialog_ok,
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }
                )
            }
        }?.show()
    }

    override fun showCallIcon() = onBinding { chatAppBar.showCallIcon() }

    override fun hideCallIcon() = onBinding { chatAppBar.hideCallIcon() }

    /**
     * While the group call bar is shown the app bar may not display its call icon; hideGroupCall
     * allows it again.
     */
    override fun showGroupCall() {
        onBinding {
            groupCallLayout.visibility = View.VISIBLE
            chatAppBar.setCanDisplayCallIcon(false)
        }
    }

    override fun hideGroupCall() {
        onBinding {
            groupCallLayout.visibility = View.GONE
            chatAppBar.setCanDisplayCallIcon(true)
        }
    }

    /**
     * Yes moves to chatId through the presenter; no only closes the dialog.
     */
    override fun showEnterConfirmation(chatId: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.chat_enter_confirmation)
            .setPositiveButton(R.string.dialog_yes) { _, _ -> presenter.enterAnotherChat(chatId) }
            .setNegativeButton(R.string.dialog_no, null)
            .show()
    }
}
