/*
 * Runs the chat list screen: a list of chats with favorites and organization headers, a second
 * list of organizations, and an app bar with avatar, counters, a tag filter and org selector. Taps
 * on rows, app bar items and dialogs go to a ChatsPresenter taken from the fragment's Toothpick
 * scope, and the overridden view methods let that presenter update the screen. Both adapters are
 * created lazily, attached in onViewCreated and detached in onDestroyView, so they outlive each
 * view. Answering a call first checks record-audio and camera permissions, keeping the chat in
 * pendingCallChat while the system request runs.
 */
package io.ralravio.ui.chats

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.ralravio.GlideApp
import io.ralravio.R
import io.ralravio.core.extension.drawable
import io.ralravio.core.extension.gone
import io.ralravio.core.extension.showMenu
import io.ralravio.core.extension.showPermissionsSettings
import io.ralravio.core.extension.visible
import io.ralravio.core.permissions.hasPermission
import io.ralravio.core.structure.BindingFragment
import io.ralravio.data.chats.model.Chat
import io.ralravio.data.chats.model.ChatFavoritesHeader
import io.ralravio.data.chats.model.ChatItem
import io.ralravio.data.chats.model.ChatItemData
import io.ralravio.data.chats.model.ChatOrganizationHeader
import io.ralravio.data.chats.model.OrgItem
import io.ralravio.data.organization.Org
import io.ralravio.data.presence.PresenceStatuses
import io.ralravio.data.url.RalravioUrl
import io.ralravio.databinding.FragmentChatslistBinding
import io.ralravio.ui.RequestPermissionDialogFragment
import io.ralravio.ui.global.list.ChatFavoritesAdapterDelegate
import io.ralravio.ui.global.list.ChatListAdapterDelegate
import io.ralravio.ui.global.list.OrgItemAdapterDelegate
import io.ralravio.ui.menu.MenuData
import moxy.ktx.MoxyKtxDelegate
import timber.log.Timber
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class ChatsFragment : BindingFragment<FragmentChatslistBinding>(), ChatsView {

    /**
     * Lazy is required because Kotlin runs property initializers in declaration order, and
     * chatInteractions and favoritesInteractions are declared further down; an eager initializer
     * here would pass them before they are set.
     */
    private val chatsAdapter: ChatsListAdapter by lazy { ChatsListAdapter(chatInteractions, favoritesInteractions, chatDiffUtilsCallback) }
    /**
     * Lazy for the same reason as chatsAdapter: orgInteractions is declared later in the class.
     */
    private val orgsAdapter: OrgsAdapter by lazy { OrgsAdapter(orgInteractions) }

    /**
     * The presenter is stored under the tag made of ChatsPresenter's class name plus ".presenter",
     * and the factory builds it from this fragment's scope, where installModules has already bound
     * ChatsInteractor.
     */
    private val presenterDelegate = MoxyKtxDelegate(
            mvpDelegate,
            ChatsPresenter::class.java.name + ".presenter",
    ) { scope.getInstance(ChatsPresenter::class.java) }

    private val presenter by presenterDelegate

    private val favoritesInteractions = object : ChatFavoritesAdapterDelegate.FavoritesInteractions {
        override fun clickFavoritesHeader() {
            presenter.onFavoritesHeaderClick()
        }
    }

    // The chat whose call is waiting for the permission result
    private var pendingCallChat: Chat? = null

    // Answers the pending call once camera and microphone are granted, else shows the settings hint
    private val cameraAndBluetoothLauncher: ActivityResultLauncher<Array<String>> =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                // A permission missing from the result map counts as denied, since null is not
                // true.
                if (it[Manifest.permission.CAMERA] != true || it[Manifest.permission.RECORD_AUDIO] != true) {
                    showSnackbarWithPermissions()
                } else {
                    pendingCallChat?.let { chat -> presenter.answerCall(chat) }
                }
                // Cleared on both outcomes, so a later result cannot answer a chat from an earlier
                // request.
                pendingCallChat = null
            }

    private val chatInteractions = object : ChatListAdapterDelegate.ChatInteractions {
        override fun clickChat(vm: ChatItemData) {
            // The alert is only a notice; the method returns without opening the chat whether or
            // not a context was available to show it.
            if (vm.twoStepRequiredAndNotEnabled) {
                context?.let {
                    MaterialAlertDialogBuilder(it)
                            .setMessage(getString(R.string.chat_two_step_required_alert))
                            .setNeutralButton(android.R.string.ok, null)
                            .show()
                }
                return
            }

            presenter.onChatClick(vm.chat.id)
        }

        override fun longClickChat(chat: Chat) {
            presenter.onLongChatClick(chat)
        }

        override fun hangUpCall(chat: Chat) {
            presenter.hangUpCall(chat)
        }

        override fun answerCall(chat: Chat) {
            answerCallWithPermissionCheck(chat)
        }

        override fun onTagClick(tag: String) {
            presenter.onTagClick(tag)
        }
    }

    /**
     * When both permissions are already held the call is answered at once; otherwise the chat is
     * parked and the system dialog is launched. A second call before the result arrives replaces
     * the parked chat, so only the latest one is answered.
     */
    fun answerCallWithPermissionCheck(chat: Chat) {
        if (requireContext().hasPermission(Manifest.permission.RECORD_AUDIO) &&
                requireContext().hasPermission(Manifest.permission.CAMERA)) {
            presenter.answerCall(chat)
            return
        }

        pendingCallChat = chat
        cameraAndBluetoothLauncher.launch(arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA))
    }

    /**
     * The snackbar action only notifies the presenter; opening the system settings is done
     * separately through openSettings.
     */
    private fun showSnackbarWithPermissions() {
        val view = binding.root
        view.showSnackbar(R.string.call_permissions_needed, R.string.settings) {
            presenter.onSettingsClick()
        }
    }

    override fun openSettings() {
        showPermissionsSettings()
    }

    private val orgInteractions = object : OrgItemAdapterDelegate.OrgsInteractions {
        override fun clickOrgAll() {
            presenter.clickOrgAll()
        }

        override fun clickOrgsList() {
            presenter.clickOrgList()
        }

        override fun clickOrg(org: Org) {
            presenter.clickOrg(org)
        }
    }

    /**
     * Binds ChatsInteractor to ChatsInteractorImpl in this fragment's scope, on top of whatever
     * the base class installs, so the presenter built from this scope can receive it.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)

        scope.installModules(
                module {
                    bind<ChatsInteractor>().toClass<ChatsInteractorImpl>()
                }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            with(chatsListRV) {
                setHasFixedSize(true)
                adapter = chatsAdapter
                itemAnimator = DefaultItemAnimator()
            }

            with (orgsListRV) {
                setHasFixedSize(true)
                adapter = orgsAdapter
                itemAnimator = DefaultItemAnimator()
            }
        }

        // Listeners are set after the binding block above, and both counters start hidden until
        // setMentionsCount or setRemindersCount reports a non-zero value.
        setListeners()
        initCounters()
    }

    /**
     * Adapters are detached before super so the binding is still reachable; the lazily created
     * adapters stay on the fragment and are attached again in the next onViewCreated.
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
                orgsListRV.visibility = View.VISIBLE
            } else {
                orgsListRV.visibility = View.GONE
            }
        }
    }

    override fun showChatMenu(menuForChat: List<MenuData>) {
        showMenu(menuForChat)
    }

    override fun showLeaveChatDialog() {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setMessage(R.string.chat_leave_confirmation)
            setNegativeButton(R.string.dialog_cancel) { _, _ ->
            }
            // The negative button's empty handler just closes the dialog; only the positive button
            // asks the presenter to leave the chat.
            setPositiveButton(R.string.dialog_ok) { _, _ ->
                presenter.leaveChatConfirmed()
            }
            show()
        }
    }

    override fun scrollToTop() {
        onBinding {
            // Requires the calling thread to have a Looper; the scroll to position 0 runs
            // SCROLL_DELAY (100 ms) later rather than immediately.
            Handler(Looper.myLooper()!!).postDelayed({
                chatsListRV.smoothScrollToPosition(0)
            }, SCROLL_DELAY)
        }
    }

    /**
     * A null avatar shows the org selector and fills the image with the selector background color;
     * otherwise the selector is hidden and the thumbnail is loaded into the image with Glide.
     */
    override fun setAppBarOrgImage(orgAvatar: RalravioUrl?) {
        onBinding {
            val b = appBarChats
            if (orgAvatar == null) {
                b.appBarSelectOrg.visibility = View.VISIBLE
                b.appBarOrgImage.setImageDrawable(b.drawable(R.color.orgSelectorBackground))
            } else {
                b.appBarSelectOrg.visibility = View.GONE
                GlideApp.with(b.appBarOrgImage).load(orgAvatar.thumbUrl).into(b.appBarOrgImage)
            }
        }
    }

    private fun initCounters() {
        onBinding {
            appBarChats.mentionsCount.visibility = View.GONE
            appBarChats.remindersCount.visibility = View.GONE
        }
    }

    /**
     * Zero hides the badge; any other value is shown as text, so 3 shows "3" and a negative count
     * such as -1 would show "-1".
     */
    override fun setMentionsCount(count: Int) {
        onBinding {
            with(appBarChats) {
                if (count == 0) {
                    mentionsCount.visibility = View.GONE
                } else {
                    mentionsCount.visibility = View.VISIBLE
                    mentionsCount.text = count.toString()
                }
            }
        }
    }

    /**
     * Same rule as the mentions badge, applied to the expired reminders count.
     */
    override fun setRemindersCount(expiredCount: Int) {
        onBinding {
            with(appBarChats) {
                if (expiredCount == 0) {
                    remindersCount.visibility = View.GONE
                } else {
                    remindersCount.visibility = View.VISIBLE
                    remindersCount.text = expiredCount.toString()
                }
            }

        }
    }

    private fun setListeners() {
        onBinding {
            with (appBarChats) {
                swipeLayout.setOnRefreshListener {
                    presenter.onRefresh()
                }

                avatarImage.setOnClickListener {
                    presenter.onProfileClick()
                }

                appBarReminders.setOnClickListener {
                    presenter.onRemindersClick()
                }

                createNewChat.setOnClickListener {
                    presenter.onStartConversationClick()
                }

                appBarMentions.setOnClickListener {
                    presenter.onMentionsClick()
                }

                appBarSearch.setOnClickListener {
                    presenter.onChatsSearchClick()
                }

                appBarOrgImage.setOnClickListener {
                    presenter.onOrganizationsClick()
                }
            }
        }
    }

    /**
     * An empty result intent ends handling early, whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data == null) {
            return
        }

        if (requestCode == R.id.request_show_context_menu && resultCode == Activity.RESULT_OK) {
            // -1 is the default when the "menu item" extra is absent, so it marks "no choice"; ids
            // not listed in the when below are ignored.
            val menuItem = data.getIntExtra("menu item", -1)
            if (menuItem != -1) {
                when (menuItem) {
                    R.id.menu_id_chat_hide -> presenter.onHideChatClick()
                    R.id.menu_id_chat_read_all -> presenter.onMarkReadAllClick()
                    R.id.menu_id_chat_leave -> presenter.onLeaveChatClick()
                    R.id.menu_id_chat_add_to_favorites -> presenter.onAddToFavoritesClick()
                    R.id.menu_id_chat_remove_from_favorites -> presenter.onRemoveFromFavoritesClick()
                }
            }
        }
    }

    /**
     * The list mixes header objects and chat entries, and the adapter matches them against the
     * previous list using chatDiffUtilsCallback. The refresh spinner is stopped first, so every
     * delivered list ends a pull-to-refresh.
     */
    override fun showChats(data: List<Any>) {
        onBinding {
            swipeLayout.isRefreshing = false
        }

        Timber.tag("render").d("showChats ${data.size}")
        chatsAdapter.setData(data)
    }

    override fun showOrgs(orgsList: List<OrgItem>) {
        orgsAdapter.setData(orgsList)
    }

    override fun setCurUserPresence(presence: PresenceStatuses) {
        onBinding {
            appBarChats.userStatus.setColorFilter(presence.color)
        }
    }

    /**
     * Redraws every row of both lists without diffing.
     */
    override fun updateUI() {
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
            val b = appBarChats
            GlideApp.with(b.avatarImage).load(url.thumbUrl).into(b.avatarImage)
        }
    }

    override fun showMicrophonePermissionDialog() {
        RequestPermissionDialogFragment
                .newInstance(Manifest.permission.RECORD_AUDIO)
                .show(parentFragmentManager, null)
    }

    /**
     * Only one tag chip is shown: the first element of the set in its iteration order. Its close
     * icon removes that same element, so with {"a", "b"} the chip reads "#a" and closing it
     * removes "a".
     */
    override fun renderTags(selectedTags: Set<String>) {
        onBinding {
            if (selectedTags.isEmpty()) {
                filter.gone()
            } else {
                filter.visible()
                filter.tagName.text = "#${selectedTags.first()}"
                filter.tagName.setOnCloseIconClickListener {
                    presenter.onTagRemoveClick(selectedTags.first())
                }

            }
        }
    }

    companion object {
        const val SCROLL_DELAY = 100L

        /**
         * Shared by every ChatsFragment instance, because it sits in the companion object and
         * keeps no state.
         */
        val chatDiffUtilsCallback: DiffUtil.ItemCallback<Any> = object : DiffUtil.ItemCallback<Any>() {
            // Chat rows match by chat id, so a chat with id 5 whose unread count changed is still
            // the same row and gets rebound in place. Each header type counts as one item, and any
            // pair of different types does not match.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                if (oldItem is ChatItemData && newItem is ChatItemData) {
                    return oldItem.chat.id == newItem.chat.id
                }

                if (oldItem is ChatFavoritesHeader && newItem is ChatFavoritesHeader) {
                    return true
                }

                if (oldItem is ChatOrganizationHeader && newItem is ChatOrganizationHeader) {
                    return true
                }

                return false
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Chat rows compare by hashCode, favorites headers by their showFavorites flag,
                // and organization headers by title. ChatItem pairs use equals; any other pair is
                // treated as changed.
                if (oldItem is ChatItemData && newItem is ChatItemData) {
                    return oldItem.hashCode() == newItem.hashCode()
                }

                if (oldItem is ChatFavoritesHeader && newItem is ChatFavoritesHeader) {
                    return oldItem.showFavorites == newItem.showFavorites
                }

                if (oldItem is ChatOrganizationHeader && newItem is ChatOrganizationHeader) {
                    return oldItem.title.equals(newItem.title)
                }

                if (oldItem is ChatItem && newItem is ChatItem) {
                    return oldItem == newItem
                }

                return false
            }

        }
    }
}
