/*
 * Shows a group's chats in a list. The GroupInfoBundle is read from the fragment arguments and
 * bound into the fragment's Toothpick scope, together with GroupChatsInteractorImpl. The Moxy
 * presenter is built from that scope and sends rows back through setGroupInChatsList into the
 * adapter. A tapped row's Int goes to presenter.goToChat. newInstance stores the bundle under the
 * key the delegate reads.
 */
package io.ralravio.ui.groupinfo

import android.os.Bundle
import android.view.View
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.structure.BindingFragment
import io.ralravio.core.model.chat.ChatItemData
import io.ralravio.databinding.FragmentGroupChatsBinding
import moxy.ktx.MoxyKtxDelegate
import toothpick.Scope
import toothpick.config.Module

class GroupChatsFragment: BindingFragment<FragmentGroupChatsBinding>(), GroupChatsView {

    val bundle by BundleExtractorDelegate<GroupInfoBundle> {
        val value = it.arguments?.get("arguments")
        // A value of another type is reported separately from a missing one
        if (value != null && value !is GroupInfoBundle) {
            throw ClassCastException("Property arguments has different class type")
        }
        // A missing value also throws here, because the cast is to a non-null type.
        value as GroupInfoBundle
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)

        val named = Module().also {
            // Reads bundle while the modules are installed, so the arguments must already be set
            // by then.
            it.bind(GroupInfoBundle::class.java).toInstance(bundle)

            it.bind(GroupChatsInteractor::class.java)
                .to(GroupChatsInteractorImpl::class.java)
        }
        scope.installModules(named)
    }

    /**
     * The tag is built from the class name, so mvpDelegate can return a stored presenter after
     * recreation; the scope factory runs only when none is stored.
     */
    private val presenter: GroupChatsPresenter by MoxyKtxDelegate(
        mvpDelegate,
        GroupChatsPresenter::class.java.name + ".presenter"
    ) { scope.getInstance(GroupChatsPresenter::class.java) }

    /**
     * Built with the fragment, but presenter is touched only on a click, after the view exists.
     */
    private val adapter = GroupChatsAdapter(object : ItemClickListener<Int> {
        override fun onClick(it: Int) {
            presenter.goToChat(it)
        }
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            // The adapter is a field, so a recreated view reuses it and the data already in it.
            chatsList.adapter = adapter
        }
    }

    override fun setGroupInChatsList(vms: List<ChatItemData>) {
        adapter.submitList(vms)
    }

    companion object {
        fun newInstance(deferredBundle: GroupInfoBundle): GroupChatsFragment {
            val fragment = GroupChatsFragment()

            val arguments = Bundle()
            // putSerializable requires GroupInfoBundle to be Serializable.
            arguments.putSerializable("arguments", deferredBundle)
            fragment.arguments = arguments

            return fragment
        }
    }

}
