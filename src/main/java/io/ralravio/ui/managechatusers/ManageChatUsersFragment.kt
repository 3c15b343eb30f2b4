/*
 * Shows a chat's members and opens a popup of admin actions for each one. newInstance stores a
 * CurrentChatBundle under "arguments", and the bundle delegate reads it back. installModules binds
 * that bundle and the interactor implementation into the Toothpick scope. The presenter is
 * resolved lazily from that scope, so these bindings need to be in place before it is first used.
 * The presenter pushes member lists into the adapter through renderUsers, and the links, the
 * navigation icon and the menu items call presenter methods.
 */
package io.ralravio.ui.managechatusers

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import io.ralravio.R
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.core.data.items.ManagedUserItem
import io.ralravio.databinding.FragmentManageUsersBinding
import io.ralravio.ui.chat.CurrentChatBundle
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class ManageChatUsersFragment: BindingFragment<FragmentManageUsersBinding>(), ManageChatUsersView {

    companion object {
        /**
         * The key "arguments" must match the key that the bundle delegate reads.
         */
        fun newInstance(chatBundle: CurrentChatBundle) = ManageChatUsersFragment().apply {
            arguments = Bundle().apply {
                putSerializable("arguments", chatBundle)
            }
        }
    }


    // Reads the chat bundle from the fragment arguments; fails if it is missing or of another type
    val bundle: CurrentChatBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is CurrentChatBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as CurrentChatBundle
    }
    /**
     * Reading bundle here throws if the argument was never set, so the fragment should be built
     * through newInstance.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            bind(CurrentChatBundle::class.java).toInstance(bundle)
            bind(ManageChatUsersInteractor::class.java).to(ManageChatUsersInteractorImpl::class.java)
        })
    }

    /**
     * The tag identifies this presenter to Moxy, and the factory lambda gets a new instance from
     * the fragment's scope when one is needed.
     */
    private val presenter: ManageChatUsersPresenter by MoxyKtxDelegate(
        mvpDelegate,
        ManageChatUsersPresenter::class.java.name + ".presenter"
    ) {
        scope.getInstance(ManageChatUsersPresenter::class.java)
    }

    /**
     * The row's view is passed along so the popup can be anchored to the row that was clicked.
     */
    private val adapter = ChatMembersAdapter { view, managedUserItem ->
        adminActionsClicked(view, managedUserItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            chatMembersRV.adapter = adapter
            appBar.setNavigationIconListener { presenter.onBackPressed() }
            addMembersToChatLink.setOnClickListener {
                presenter.goToAddUsersToChat()
            }

            inviteFriendsToChatLink.setOnClickListener {
                presenter.goToInviteFriendsToChat()
            }

        }
    }

    private fun adminActionsClicked(view: View, entry: ManagedUserItem){
        val popup = PopupMenu(context, view)
        popup.inflate(R.menu.actions_on_user_menu)
        popup.show()

        // The !! makes this throw if the inflated menu lacks either item id.
        val setUserAsAdminItem = popup.menu.findItem(R.id.setUserAsAdmin)!!
        val removeAdminRightMenuItem = popup.menu.findItem(R.id.removeAdminRights)!!

        // Only one of the two rights items is left visible: an admin entry shows
        // removeAdminRights, and a non-admin entry shows setUserAsAdmin.
        if(entry.isAdmin){
            setUserAsAdminItem.isVisible = false
        } else {
            removeAdminRightMenuItem.isVisible = false
        }

        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.removeUserFromChat -> {
                    presenter.removeUserFromChat(entry.user.id)
                }

                R.id.setUserAsAdmin -> {
                    presenter.setUserAsAdmin(entry.user.id)
                }

                R.id.removeAdminRights -> {
                    presenter.removeAdminRights(entry.user.id)
                }
            }
            // Returning true marks every click as handled, including clicks on item ids not
            // matched above.
            true
        }
    }

    /**
     * The presenter calls this with the current members, and the adapter's list is replaced with
     * them.
     */
    override fun renderUsers(entries: List<ManagedUserItem>) {
        adapter.submitList(entries)
    }


    /**
     * The navigation icon and the back key both end up calling presenter.onBackPressed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }

}
