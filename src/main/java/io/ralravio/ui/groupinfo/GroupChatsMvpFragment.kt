/*
 * Shows the chats that belong to one group as a list. The fragment reads a GroupInfoBundle from
 * its arguments and binds it, along with the chats interactor, into its Toothpick scope. It then
 * takes its Moxy presenter from that scope. The presenter pushes ChatItemData rows back through
 * setGroupInChatsList into the adapter. A tapped row's Int id goes back to presenter.goToChat. The
 * presenter's constructor needs both bindings, so installModules must have run before the
 * presenter is requested.
 */
package io.ralravio.ui.groupinfo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.model.chat.ChatItemData
import io.ralravio.core.presentation.bindings.BindingMvpFragment
import io.ralravio.databinding.FragmentGroupChatsBinding
import moxy.ktx.moxyPresenter
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.binding.bind

class GroupChatsMvpFragment : BindingMvpFragment<FragmentGroupChatsBinding>(), GroupChatsView {

    // Reads the GroupInfoBundle passed in the fragment arguments
    val bundle: GroupInfoBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val key = "arguments"
        val value: Any? = thisRef.arguments?.get(key)
        // A value of another type fails here. A missing argument passes this check and fails at
        // the cast below instead.
        if (value != null && value !is GroupInfoBundle) {
            throw ClassCastException("Property $key has different class type")
        }
        value as GroupInfoBundle
    }

    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(Module().apply {
            // Reading bundle here runs the delegate, so the arguments must already be set, as
            // newInstance does.
            bind(GroupInfoBundle::class.java).toInstance(bundle)
            // The presenter asks for GroupChatsInteractor, and this line makes the scope supply
            // GroupChatsInteractorImpl for it.
            bind<GroupChatsInteractor>().toClass<GroupChatsInteractorImpl>()
        })
    }

    private val presenter: GroupChatsPresenter by moxyPresenter {
        this.scope.getInstance(
            GroupChatsPresenter::class.java
        )
    }

    /**
     * The adapter is built with the fragment, but presenter is only resolved when the first click
     * reaches goToChat.
     */
    private val adapter = GroupChatsAdapter(object: ItemClickListener<Int>{
        override fun onClick(item: Int) {
            presenter.goToChat(item)
        }
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onBinding {
            chatsList.adapter = adapter
        }
    }

    override fun setGroupInChatsList(vms: List<ChatItemData>) {
        adapter.submitList(vms)
    }

    companion object {
        fun newInstance(deferredBundle: GroupInfoBundle): GroupChatsMvpFragment {
            return GroupChatsMvpFragment().apply {
                arguments = Bundle().apply {
                    // This key has to match the "arguments" key that the bundle delegate reads.
                    putSerializable("arguments", deferredBundle)
                }
            }
        }
    }
}
