/*
 * Shows the group's member list inside the group info pager and opens a member's profile when a
 * row is tapped. It reads the same GroupInfoBundle key as its parent, binds it and the members
 * interactor into its Toothpick scope, and gets its presenter from that scope. The presenter
 * pushes rows through setUsersList, and each click goes back to the presenter as a row position.
 */
package io.ralravio.ui.groupinfo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.core.data.items.GroupMemberData
import io.ralravio.databinding.FragmentGroupMembersBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class GroupMembersFragment : BindingFragment<FragmentGroupMembersBinding>(), GroupMembersView {

    // Reads the GroupInfoBundle stored under "arguments"; fails if it is missing or of another type
    val bundle: GroupInfoBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is GroupInfoBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as GroupInfoBundle
    }
    /**
     * The adapter is a field, so it outlives each view and keeps its submitted list. Tapping a row
     * sends that row's position to the presenter.
     */
    private val adapter = GroupMembersAdapter(object : ItemClickListener<Int> {
        override fun onClick(position: Int) {
            presenter.goToUserInfo(position)
        }
    })

    /**
     * These bindings give the presenter, resolved from this scope, the same bundle the parent
     * passed in.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            Module().apply {
                bind(GroupInfoBundle::class.java).toInstance(bundle)
                bind(GroupMembersInteractor::class.java).to(GroupMembersInteractorImpl::class.java)
            }
        )
    }

    private val presenter: GroupMembersPresenter by MoxyKtxDelegate(
        mvpDelegate,
        GroupMembersPresenter::class.java.name + ".presenter"
    ) {
        scope.getInstance(GroupMembersPresenter::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            usersList.adapter = adapter
        }
    }

    override fun onDestroyView() {
        onBinding {
            // The adapter is cleared before super.onDestroyView so the long-lived adapter and the
            // destroyed list view are no longer linked.
            usersList.adapter = null
        }
        super.onDestroyView()
    }

    override fun setUsersList(vms: List<GroupMemberData>) {
        // Rows go straight to the adapter, so this call works even when no view exists.
        adapter.submitList(vms)
    }

    companion object {
        /**
         * The bundle is stored under "arguments", the key the bundle delegate reads back.
         */
        fun newInstance(deferredBundle: GroupInfoBundle): GroupMembersFragment {
            return GroupMembersFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("arguments", deferredBundle)
                }
            }
        }
    }
}
