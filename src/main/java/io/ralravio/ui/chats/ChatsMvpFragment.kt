/*
 * Shows the chat list and an organization strip in two RecyclerViews, forwards every user action
 * to a Moxy presenter, and implements ChatsView so the presenter can push lists, counters, avatars
 * and visibility changes back. Data flows presenter → view method → adapter, while clicks flow
 * listener or interaction object → presenter. Context-menu choices come back through
 * onActivityResult and are mapped to presenter actions by menu id. Answering a call first checks
 * microphone and camera permissions and keeps the chat in pendingCallChat until the permission
 * result arrives.
 */
package io.ralravio.ui.chats

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.ralravio.R
import io.ralravio.core.extension.showPermissionsSettings
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.chat.ChatFavoritesHeader
import io.ralravio.core.model.chat.ChatItem
import io.ralravio.core.model.chat.ChatItemData
import io.ralravio.core.model.chat.ChatItemNewOrg
import io.ralravio.core.model.chat.ChatOrganizationHeader
import io.ralravio.core.model.chat.OrgItem
import io.ralravio.core.model.organization.Organization
import io.ralravio.core.model.presence.PresenceStatuses
import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.permissions.hasPermission
import io.ralravio.core.presentation.visible
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.core.presentation.bindings.drawable
import io.ralravio.core.presentation.bindings.gone
import io.ralravio.core.presentation.bindings.visible
import io.ralravio.core.presentation.extensions.showMenu
import io.ralravio.core.presentation.menu.MenuData
import io.ralravio.databinding.FragmentChatslistBinding
import io.ralravio.ui.RequestPermissionDialogFragment
import io.ralravio.ui.global.list.ChatFavoritesAdapterDelegate
import io.ralravio.ui.global.list.ChatListAdapterDelegate
import io.ralravio.ui.global.list.OrgItemAdapterDelegate
import moxy.ktx.moxyPresenter
import timber.log.Timber
import toothpick.Scope
import toothpick.config.Module

class ChatsMvpFragment : BindingMvpFragment<FragmentChatslistBinding>(), ChatsView {

    companion object {
        /**
         * Milliseconds that scrollToTop waits before it starts the smooth scroll.
         */
        const val SCROLL_DELAY = 100L

        /**
         * The list holds mixed item types as Any, so each branch requires both items to be the
         * same class. A pair of different classes is never the same item, so a row that changes
         * type is handled as a removal plus an insertion.
         */
        val chatDiffUtilsCallback =
            object : DiffUtil.ItemCallback<Any>() {

                override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                    return when {
                        oldItem is ChatItemData && newItem is ChatItemData ->
                            oldItem.chat.id == newItem.chat.id

                        oldItem is ChatItemNewOrg && newItem is ChatItemNewOrg ->
                            oldItem.chat.id == newItem.chat.id

                        // Any two headers of the same class count as the same item, so a changed
                        // header is rebound in place and only its contents are compared below.
                        oldItem is ChatFavoritesHeader && newItem is ChatFavoritesHeader ->
                            true

                        oldItem is ChatOrganizationHeader && newItem is ChatOrganizationHeader ->
                            true

                        else -> false
                    }
                }

                override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                    return when {
                        // ChatItemData contents are compared by hash code rather than equals. This
                        // branch comes before the general ChatItem branch because `when` takes the
                        // first matching condition.
                        oldItem is ChatItemData && newItem is ChatItemData ->
                            oldItem.hashCode() == newItem.hashCode()

                        oldItem is ChatFavoritesHeader && newItem is ChatFavoritesHeader ->
                            oldItem.showFavorites == newItem.showFavorites

                        oldItem is ChatOrganizationHeader && newItem is ChatOrganizationHeader ->
                            oldItem.title == newItem.title

                        // Any other ChatItem pair falls back to equals, for example two
                        // ChatItemNewOrg rows with the same chat id.
                        oldItem is ChatItem && newItem is ChatItem ->
                            oldItem == newItem

                        else -> false
                    }
                }
            }
    }

    /**
     * The adapter is lazy because property initializers run in declaration order. The interaction
     * objects are declared further down, so building the adapter eagerly here would pass them in
     * before they were set.
     */
    private val chatsAdapter by lazy {
        ChatsListAdapter(
            chatInteractions,
            favoritesInteractions,
            chatDiffUtilsCallback,
        )
    }
    private val orgsAdapter by lazy {
        OrgsAdapter(orgInteractions)
    }

    /**
     * The presenter is resolved from this fragment's Toothpick scope, so it can use the bindings
     * installed in installModules.
     */
    private val presenter: ChatsPresenter by moxyPresenter { scope.getInstance(ChatsPresenter::class.java) }

    /**
     * Inside this fragment's scope, any request for ChatsInteractor is answered with
     * ChatsInteractorImpl.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        val module = Module()
        module.bind(ChatsInteractor::class.java)
            .to(ChatsInteractorImpl::class.java)
        scope.installModules(module)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            chatsListRV.setHasFixedSize(true)
            chatsListRV.adapter = chatsAdapter
            chatsListRV.itemAnimator = DefaultItemAnimator()

            orgsListRV.setHasFixedSize(true)
            orgsListRV.adapter = orgsAdapter
            orgsListRV.itemAnimator = DefaultItemAnimator()
        }
        // The badges start hidden and only appear once the presenter reports a nonzero count.
        setListeners()
        initCounters()
    }

    /**
     * The adapters live as long as the fragment but the views do not. Detaching them before super
     * lets each RecyclerView release its adapter, and the same adapters are attached again when
     * the view is recreated.
     */
    override fun onDestroyView() {
        onBinding {
            orgsListRV.adapter = null
            chatsListRV.adapter = null
        }
        super.onDestroyView()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showOrganizationsVisibility(visible: Boolean) {
        onBinding {
            if (visible) {
                orgsListLayout.visibility = View.VISIBLE
            } else {
                orgsListLayout.visibility = View.GONE
            }
        }
    }

    override fun showChatMenu(menuForChat: List<MenuData>) {
        showMenu(menuForChat)
    }

    override fun showLeaveChatDialog() {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setMessage(R.string.chat_leave_confirmation)
            setNegativeButton(R.string.dialog_cancel) { _, _ -> }
            setPositiveButton(R.string.dialog_ok) { _, _ ->
                presenter.leaveChatConfirmed()
            }
        }.show()
    }

    override fun scrollToTop() {
        onBinding {
            // Looper.myLooper() is non-null only on a thread that has a looper, such as the main
            // thread; on any other thread the !! throws.
            Handler(Looper.myLooper()!!).postDelayed(
                {
                    chatsListRV.smoothScrollToPosition(0)
                },
                SCROLL_DELAY
            )
        }
    }

    override fun setAppBarOrgImage(orgAvatar: RalravioUrl?) {
        onBinding {
            // With no avatar, the select-organization prompt is shown over a plain background
            // colour instead of an image.
            if (orgAvatar == null) {
                appBarChats.appBarSelectOrg.visibility = View.VISIBLE
                appBarChats.appBarOrgImage.setImageDrawable(appBarChats.drawable(R.color.base_background2))
            } else {
                appBarChats.appBarSelectOrg.visibility = View.GONE
                Glide.with(appBarChats.appBarOrgImage)
                    .load(orgAvatar.thumbUrl)
                    .into(appBarChats.appBarOrgImage)
            }
        }
    }

    private fun initCounters() {
        onBinding {
            appBarChats.mentionsCount.visibility = View.GONE
            appBarChats.remindersCount.visibility = View.GONE
        }
    }

    override fun setMentionsCount(count: Int) {
        onBinding {
            // A count of 0 hides the badge; any other value shows it as text, so 3 appears as "3".
            if (count == 0) {
                appBarChats.mentionsCount.visibility = View.GONE
            } else {
                appBarChats.mentionsCount.visibility = View.VISIBLE
                appBarChats.mentionsCount.text = count.toString()
            }
        }
    }

    override fun setRemindersCount(expiredCount: Int) {
        onBinding {
            // This works the same way as the mentions badge, but uses the number of expired
            // reminders.
            if (expiredCount == 0) {
                appBarChats.remindersCount.visibility = View.GONE
            } else {
                appBarChats.remindersCount.visibility = View.VISIBLE
                appBarChats.remindersCount.text = expiredCount.toString()
            }
        }
    }

    private fun setListeners() {
        onBinding {
            // Each listener only notifies the presenter; the resulting UI changes arrive later
            // through the ChatsView methods.
            swipeLayout.setOnRefreshListener { presenter.onRefresh() }
            appBarChats.avatarImage.setOnClickListener { presenter.onProfileClick() }
            appBarChats.appBarReminders.setOnClickListener { presenter.onRemindersClick() }
            createNewChat.setOnClickListener { presenter.onStartConversationClick() }
            appBarChats.appBarMentions.setOnClickListener { presenter.onMentionsClick() }
            appBarChats.appBarSearch.setOnClickListener { presenter.onChatsSearchClick() }
            appBarChats.appBarOrgImage.setOnClickListener { presenter.onOrganizationsClick() }
            showOrgsList.setOnClickListener { presenter.clickOrgList() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results count only when they carry data, match the context-menu request code and are
        // RESULT_OK. A missing "menu item" extra reads as -1 and is ignored, and so is any id not
        // listed below.
        data?.let {
            if (requestCode == io.ralravio.core.presentation.R.id.request_show_context_menu) {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val id = data.getIntExtra("menu item", -1)

                        if (id != -1) {
                            when (id) {
                                R.id.menu_id_chat_hide -> presenter.onHideChatClick()
                                R.id.menu_id_chat_leave -> presenter.onLeaveChatClick()
                                R.id.menu_id_chat_read_all -> presenter.onMarkReadAllClick()
                                R.id.menu_id_chat_add_to_favorites -> presenter.onAddToFavoritesClick()
                                R.id.menu_id_chat_remove_from_favorites -> presenter.onRemoveFromFavoritesClick()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun showChats(data: List<Any>) {
        // New data always stops the pull-to-refresh spinner, even if showLoading(true) was called
        // before.
        onBinding { swipeLayout.isRefreshing = false }
        Timber.tag("render").d("showChats " + data.size)
        chatsAdapter.setData(data)
    }

    override fun showOrgs(orgsList: List<OrgItem>) {
        orgsAdapter.setData(orgsList)
    }

    override fun setCurUserPresence(presence: PresenceStatuses) {
        onBinding { appBarChats.userStatus.setColorFilter(presence.color) }
    }

    override fun updateUI() {
        // This rebinds every row in both lists and bypasses the DiffUtil comparison that setData
        // uses.
        chatsAdapter.notifyDataSetChanged()
        orgsAdapter.notifyDataSetChanged()
    }

    override fun showCallsAppBarIcon(hasCalls: Boolean) {
        onBinding {
            appBarChats.orgIncomingCall.visible(hasCalls)
        }
    }

    override fun showLoading(b: Boolean) {
        onBinding {
            swipeLayout.isRefreshing = b
        }
    }

    override fun loadAppBarAvatar(url: RalravioUrl) {
        onBinding {
            Glide.with(appBarChats.avatarImage)
                .load(url.thumbUrl)
                .into(appBarChats.avatarImage)
        }
    }

    /**
     * Both RECORD_AUDIO and CAMERA are required. If either is missing, both are requested and the
     * chat is parked in pendingCallChat for the launcher callback; if both are held, the call is
     * answered right away.
     */
    fun answerCallWithPermissionCheck(chat: Chat) {
        if (!requireContext().hasPermission(android.Manifest.permission.RECORD_AUDIO) ||
            !requireContext().hasPermission(android.Manifest.permission.CAMERA)
        ) {
            pendingCallChat = chat
            cameraAndBluetoothLauncher.launch(
                arrayOf(
                    android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.CAMERA,
                ),
            )
        } else {
            presenter.answerCall(chat)
        }
    }

    /**
     * The launcher is registered as a property initializer, so registration happens while the
     * fragment is being constructed.
     */
    private val cameraAndBluetoothLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // A permission missing from the result map counts as denied, the same as false. Once
            // both are granted, the pending call is answered.
            if (it[Manifest.permission.CAMERA] != true || it[Manifest.permission.RECORD_AUDIO] != true) {
                showSnackbarWithPermissions()
            } else {
                pendingCallChat?.let { chat -> presenter.answerCall(chat) }
            }
            // The pending chat is cleared after either outcome, so a later permission result
            // cannot answer an old call.
            pendingCallChat = null
        }

    // The chat whose call is waiting for the permission result
    private var pendingCallChat: Chat? = null

    private fun showSnackbarWithPermissions() {
        // The snackbar's settings action goes through the presenter, which can then call
        // openSettings.
        showSnackbar(
            binding.root,
            R.string.call_permissions_needed,
            R.string.settings,
        ) {
            presenter.onSettingsClick()
        }
    }

    override fun openSettings() {
        showPermissionsSettings()
    }

    /**
     * Only the first tag in the set is shown, even when several are selected. Which tag comes
     * first depends on the iteration order of the Set passed in.
     */
    override fun renderTags(selectedTags: Set<String>) {
        onBinding {
            if (selectedTags.isEmpty()) {
                filter.gone()
            } else {
                filter.visible()
                filter.tagName.text = "#" + selectedTags.first()
                // The close listener is replaced on each render and removes the tag that is
                // displayed at that moment.
                filter.tagName.setOnCloseIconClickListener {
                    presenter.onTagRemoveClick(selectedTags.first())
                }
            }
        }
    }

    override fun showWaitingForNetwork(show: Boolean) {
        onBinding {
            // The waiting-for-network bar is either shown or removed from the layout completely;
            // it is never just invisible.
            if (show) appBarChats.waitingNetworkLayout.visibility = View.VISIBLE else appBarChats.waitingNetworkLayout.visibility = View.GONE
        }
    }

    override fun showMicrophonePermissionDialog() {
        RequestPermissionDialogFragment
            .newInstance(Manifest.permission.RECORD_AUDIO)
            .show(parentFragmentManager, null)
    }

    /**
     * These callbacks are shared with the chat list adapter; most of them pass the click straight
     * on to the presenter.
     */
    private val chatInteractions =
        object : ChatListAdapterDelegate.ChatInteractions {
            override fun clickChat(vm: ChatItemData) {
                // A chat that needs two-step verification the user has not enabled shows an alert
                // and is never opened. The alert is skipped if the fragment is no longer attached
                // to a context.
                if (vm.twoStepRequiredAndNotEnabled) {
                    context?.let {
                        MaterialAlertDialogBuilder(it)
                            .setMessage(
                                getString(R.string.chat_two_step_required_alert),
                            ).setNeutralButton(android.R.string.ok, null)
                            .show()
                    }
                } else {
                    presenter.onChatClick(vm.chat.id)
                }
            }

            override fun clickBranchList(item: ChatItemData) {
                presenter.onBranchListClick(item.chat)
            }

            override fun clickAgreementDialogChat(chat: Chat) {
                presenter.clickAgreementChat(chat)
            }

            override fun clickOnInviter(inviterId: Int) {
                presenter.clickOnInviter(inviterId)
            }

            override fun longClickChat(chat: Chat) {
                presenter.onLongChatClick(chat)
            }

            override fun hangUpCall(chat: Chat) {
                presenter.hangUpCall(chat)
            }

            override fun answerCall(chat: Chat) {
                // Answering from a row goes through the permission check instead of calling the
                // presenter directly.
                answerCallWithPermissionCheck(chat)
            }

            override fun onTagClick(tag: String) {
                presenter.onTagClick(tag)
            }
        }

    /**
     * These callbacks handle the organization strip: one for the "all" entry and one for a single
     * organization.
     */
    private val orgInteractions =
        object : OrgItemAdapterDelegate.OrgsInteractions {
            override fun clickOrgAll() {
                presenter.clickOrgAll()
            }

            override fun clickOrg(org: Organization) {
                presenter.clickOrg(org)
            }
        }

    /**
     * This callback handles a click on the favorites header in the chat list and reports it to the
     * presenter.
     */
    private val favoritesInteractions =
        object : ChatFavoritesAdapterDelegate.FavoritesInteractions {
            override fun clickFavoritesHeader() {
               presenter.onFavoritesHeaderClick()
            }
        }
}
