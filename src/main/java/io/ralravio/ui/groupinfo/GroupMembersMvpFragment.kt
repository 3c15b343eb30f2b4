/*
 * Hosts the group member list. newInstance stores a GroupInfoBundle in the arguments, and
 * installModules binds that bundle and the interactor implementation into the fragment's scope.
 * The Moxy presenter is then taken from this scope. The presenter pushes member lists through
 * setUsersList into the adapter, and row clicks go back to presenter.goToUserInfo. The adapter is
 * attached in onViewCreated and detached in onDestroyView.
 */
package io.ralravio.ui.groupinfo

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import io.ralravio.core.data.items.GroupMemberData
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentGroupMembersBinding

import moxy.ktx.moxyPresenter

import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class GroupMembersMvpFragment : BindingMvpFragment<FragmentGroupMembersBinding>(),
    GroupMembersView {
    companion object {
        fun newInstance(deferredBundle: GroupInfoBundle): GroupMembersMvpFragment =
            GroupMembersMvpFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("arguments", deferredBundle)
                }
            }
    }

    // Reads the GroupInfoBundle stored under "arguments" by newInstance
    val bundle: GroupInfoBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value: Any? = thisRef.arguments?.get(key)
        // A value of another type fails here with a clear message, and a missing value fails at
        // the cast below.
        if (value != null && value !is GroupInfoBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as GroupInfoBundle
    }

    private val presenter: GroupMembersPresenter by moxyPresenter {
        scope.getInstance(GroupMembersPresenter::class.java)
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            // Binding the bundle as an instance gives the presenter built from this scope the same
            // arguments object.
            bind(GroupInfoBundle::class.java).toInstance(bundle)
            bind<GroupMembersInteractor>().toClass<GroupMembersInteractorImpl>()
        })
    }

    /**
     * The adapter is created once per fragment instance and survives view recreation, which is why
     * it is reattached on each onViewCreated.
     */
    private val adapter = GroupMembersAdapter(object :
        ItemClickListener<Int> {
        override fun onClick(id: Int) {
            presenter.goToUserInfo(id)
        }
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            usersList.adapter = adapter
        }
    }

    override fun onDestroyView() {
        onBinding {
            // Clearing the adapter before super runs drops the RecyclerView's hold on the
            // fragment-owned adapter, so the destroyed view is not kept alive.
            usersList.adapter = null
        }
        super.onDestroyView()
    }

    override fun setUsersList(vms: List<GroupMemberData>) {
        adapter.submitList(vms)
    }
}
