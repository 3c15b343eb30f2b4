/*
 * Shows the branches of one chat in a list and forwards taps, long taps, back presses and
 * context-menu choices to BranchesViewModel. The chat id comes in as a serialized BranchesBundle
 * in the fragment arguments. installModules binds it into the scope along with fresh view state
 * and side effects. Once the view exists, parts of the view model's state are collected separately
 * into the app bar and the adapter. Side effects open a menu, whose choice comes back through
 * onActivityResult.
 */
package io.ralravio.feature.branches

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.terrakok.cicerone.androidx.FragmentScreen
import io.ralravio.core.extension.BundleExtractorDelegate
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.presentation.extensions.showMenu
import io.ralravio.core.presentation.mvvm.SideEffects
import io.ralravio.core.presentation.mvvm.SideEffectsImpl
import io.ralravio.core.presentation.mvvm.ViewModelFragment
import io.ralravio.core.presentation.mvvm.collect
import io.ralravio.core.presentation.stateful.Stateful
import io.ralravio.core.presentation.stateful.StatefulImpl
import io.ralravio.feature.branches.databinding.FragmentBranchesListBinding
import io.ralravio.feature.branches.events.BranchesSideEffects
import java.io.Serializable
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import toothpick.Scope
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * The key includes the chat id, so branches screens for different chats have different keys.
 */
fun branchesListScreen(chatBundle: BranchesBundle) = FragmentScreen(
    key = "branches_list_${chatBundle.chatId}"
) {
    BranchesFragment.newInstance(chatBundle)
}

private const val ARGUMENT = "arguments"

class BranchesFragment :
    ViewModelFragment<FragmentBranchesListBinding, BranchesViewModel>(),
    BranchesAdapterDelegate.BranchInteractions {

    companion object {
        fun newInstance(chatBundle: BranchesBundle): BranchesFragment {
            return BranchesFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARGUMENT, chatBundle as Serializable)
                }
            }
        }
    }

    // Reads the bundle passed through newInstance from the fragment arguments
    private val bundle: BranchesBundle by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(ARGUMENT)
        // A missing argument gets past this check and then fails at the non-null cast below.
        if (value != null && value !is BranchesBundle) {
            throw ClassCastException("Property $ARGUMENT has different class type")
        }
        value as BranchesBundle
    }

    /**
     * The state holder starts from a default BranchesViewState each time modules are installed,
     * and side effects are bound to a class rather than a fixed instance.
     */
    override fun installModules(scope: Scope) {
        super.installModules(scope)
        scope.installModules(
            module {
                bind<BranchesBundle>().toInstance(bundle)
                bind<Stateful<BranchesViewState>>().toInstance(
                    StatefulImpl(
                        BranchesViewState()
                    )
                )
                bind<SideEffects<BranchesSideEffects>>().toClass<SideEffectsImpl<BranchesSideEffects>>()
            }
        )
    }

    /**
     * Created on first use so the fragment, as the interaction host, is fully built.
     */
    private val branchesAdapter: BranchesAdapter by lazy {
        BranchesAdapter(
            this@BranchesFragment
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBinding {
            with(chatAppBar) {
                setTitle(getString(R.string.branches_title))
                hideCallIcon()
                setNavigationIconListener {
                    viewModel.onBackPressed()
                }
                loadResId(R.drawable.branch_avatar)
                setUserStatusVisibility(View.GONE)
            }
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = branchesAdapter
                // Each row's size does not depend on the adapter's contents, which allows this
                // hint.
                setHasFixedSize(true)
            }
            // Collection starts only after the adapter is attached, so the first branch list has
            // somewhere to go.
            viewModel.observe()
            viewModel.collectSideEffects()
        }
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the list view release it before the view is torn down.
        onBinding {
            recyclerView.adapter = null
        }
        super.onDestroyView()
    }

    /**
     * Each slice of state is mapped and deduplicated on its own, so a change to the title, for
     * example, does not resubmit the branch list.
     */
    private fun BranchesViewModel.observe() {
        collect(state.map { it.branches }.distinctUntilChanged(), this@BranchesFragment::setBranchesList)
        collect(state.map { it.title }.distinctUntilChanged(), this@BranchesFragment::showTitle)
        collect(state.map { it.showConnectionStatus }.distinctUntilChanged(), this@BranchesFragment::setConnectionStatus)
        collect(state.map { it.loading }.distinctUntilChanged(), this@BranchesFragment::showProgressDialog)
    }

    private fun BranchesViewModel.collectSideEffects() {
        collect(sideEffects) { effect ->
            when (effect) {
                is BranchesSideEffects.ShowBranchSheet -> this@BranchesFragment.showMenu(effect.menu)
            }
        }
    }

    private fun showTitle(title: String) {
        onBinding {
            chatAppBar.setUserStatus(title)
        }
    }

    /**
     * A menu choice acts only when data is present, the request is the context menu, the result is
     * OK and the item id is not the -1 default. Other ids are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            if (requestCode == io.ralravio.core.presentation.R.id.request_show_context_menu) {
                if (resultCode == Activity.RESULT_OK) {
                    val itemId = data.getIntExtra("menu item", -1)
                    if (itemId != -1) {
                        when (itemId) {
                            R.id.menu_id_branch_read -> {
                                viewModel.onBranchReadClick()
                            }
                            R.id.menu_id_open_chat_with_branch -> {
                                viewModel.openChatWithBranch()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setConnectionStatus(show: Boolean) {
        onBinding {
            chatAppBar.renderWaitingForNetwork(show)
        }
    }

    /**
     * toMutableList makes a new list each time, so the differ gets a fresh instance to compare
     * with the current one.
     */
    private fun setBranchesList(branches: List<Chat>) {
        branchesAdapter.setData(branches.toMutableList())
    }

    override fun onBackPressed() = viewModel.onBackPressed()

    override fun onBranchClick(chat: Chat) = viewModel.onBranchClick(chat)

    /**
     * Returning true consumes the long press, so the row's ordinary click does not also fire.
     */
    override fun onBranchLongClick(chat: Chat): Boolean {
        viewModel.onBranchLongClick(chat)
        return true
    }
}
