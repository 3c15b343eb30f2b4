/*
 * Hosts the screen for managing a chat's members, built on a Moxy presenter that Toothpick creates
 * from the fragment's scope. The chat bundle travels in the fragment arguments set by newInstance.
 * It is bound into the scope together with the interactor implementation. The presenter pushes
 * rows through renderUsers into the adapter. Back navigation, the add and invite links and the
 * per-member popup menu send the user's actions back to the presenter.
 */
package io.ralravio.ui.managechatusers

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu

import androidx.fragment.app.Fragment

import io.ralravio.R
import io.ralravio.core.data.items.ManagedUserItem
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentManageUsersBinding
import io.ralravio.ui.chat.CurrentChatBundle

import moxy.ktx.moxyPresenter

import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class ManageChatUsersMvpFragment : BindingMvpFragment<FragmentManageUsersBinding>(),
    ManageChatUsersView {
    companion object {
        fun newInstance(chatBundle: CurrentChatBundle): ManageChatUsersMvpFragment {
            val fragment = ManageChatUsersMvpFragment()

            fragment.arguments = Bundle().also {
                // Stored under the same key that the bundle delegate reads back.
                it.putSerializable("arguments", chatBundle)
            }

            return fragment
        }
    }

    /**
     * Reads the chat bundle from the arguments. A value of another type throws ClassCastException,
     * and a missing one fails at the final cast because null cannot become the non-null type.
     */
    val bundle: CurrentChatBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val result = thisRef.arguments?.get(key)
        if (result != null && result !is CurrentChatBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        result as CurrentChatBundle
    }
    private val presenter by moxyPresenter { scope.getInstance(ManageChatUsersPresenter::class.java) }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                // Binds the instance read from the arguments, so the fragment must have been built
                // through newInstance before modules are installed.
                bind(CurrentChatBundle::class.java).toInstance(bundle)
                bind<ManageChatUsersInteractor>().to<ManageChatUsersInteractorImpl>()
            }
        )
    }

    /**
     * Created with the fragment, so the same adapter and its rows outlive view recreation and are
     * reattached in onViewCreated.
     */
    private val adapter =
        ChatMembersAdapter { view, item -> adminActionsClicked(view, item) }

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

    private fun adminActionsClicked(view: View, item: ManagedUserItem) {
        val popup = PopupMenu(context, view)
        popup.inflate(R.menu.actions_on_user_menu)
        popup.show()

        // Both lookups throw if the menu lacks these ids. Exactly one of the two admin options
        // stays visible, chosen by isAdmin, while removal is not hidden.
        val setUserAsAdmin = popup.menu.findItem(R.id.setUserAsAdmin)!!
        val removeAdminRights = popup.menu.findItem(R.id.removeAdminRights)!!
        if (item.isAdmin) {
            setUserAsAdmin.isVisible = false
        } else {
            removeAdminRights.isVisible = false
        }

        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.removeUserFromChat -> presenter.removeUserFromChat(item.user.id)
                R.id.setUserAsAdmin -> presenter.setUserAsAdmin(item.user.id)
                R.id.removeAdminRights -> presenter.removeAdminRights(item.user.id)
            }

            // Every click is reported as handled, including ids not listed above.
            return@setOnMenuItemClickListener true
        }
    }

    override fun renderUsers(entries: List<ManagedUserItem>) {
        adapter.submitList(entries)
    }

    /**
     * Runs the base handling first, then lets the presenter react, the same presenter call the
     * toolbar navigation icon makes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBackPressed()
    }
}
