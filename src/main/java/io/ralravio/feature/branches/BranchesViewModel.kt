/*
 * Drives the branch list for the chat given by bundle.chatId. Construction starts four collections
 * in viewModelScope: branch and mention updates both go through enrichData, which rebuilds the
 * branches in state via chatUIDelegate, while connection status and the chat title set their own
 * state fields. Because mentionsList is shared, a new mention emission re-enriches the branches
 * already in state, and a new branch emission uses the latest mentions. A long press stores
 * selectedBranch and shows a sheet, and the read-all and open-with-branch actions then act on that
 * stored branch, doing nothing before any long press.
 */
package io.ralravio.feature.branches

import androidx.lifecycle.viewModelScope
import io.ralravio.core.data.chats.repository.ChatDelegate
import io.ralravio.core.data.connection.ConnectionStatus
import io.ralravio.core.di.MainFlowRouter
import io.ralravio.core.domain.GetBranchesUseCase
import io.ralravio.core.domain.chats.ChatUIDelegate
import io.ralravio.core.domain.chats.GetBranchInfoUseCase
import io.ralravio.core.domain.chats.MarkReadAllUseCase
import io.ralravio.core.domain.chats.SetChatShowUseCase
import io.ralravio.core.domain.mentions.GetMentionsFlowUseCase
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.mentions.MentionsSummary
import io.ralravio.core.navigation.RouteRegistry
import io.ralravio.core.navigation.SharedRoute
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.menu.MenuData
import io.ralravio.core.presentation.mvvm.BaseSideEffect
import io.ralravio.core.presentation.mvvm.BaseViewModel
import io.ralravio.core.presentation.mvvm.SideEffects
import io.ralravio.core.presentation.stateful.Stateful
import io.ralravio.feature.branches.events.BranchesSideEffects
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class BranchesViewModel @Inject constructor(
    sideEffects: SideEffects<BranchesSideEffects>,
    state: Stateful<BranchesViewState>,
    @MainFlowRouter private val flowRouter: FlowRouter,
    private val getBranchesUseCase: GetBranchesUseCase,
    private val markReadAllUseCase: MarkReadAllUseCase,
    private val getBranchInfoUseCase: GetBranchInfoUseCase,
    private val getMentionsFlowUseCase: GetMentionsFlowUseCase,
    private val setChatShowUseCase: SetChatShowUseCase,
    private val chatDelegate: ChatDelegate,
    private val chatUIDelegate: ChatUIDelegate,
    private val bundle: BranchesBundle,
    private val connectionStatus: ConnectionStatus
) : BaseViewModel(),
    SideEffects<BranchesSideEffects> by sideEffects,
    Stateful<BranchesViewState> by state {

    /**
     * Holds the latest mentions emission. It is cleared and refilled in place, so enrichData,
     * called from either flow, reads the current set.
     */
    private val mentionsList = mutableListOf<MentionsSummary>()
    /**
     * Set only by onBranchLongClick and never reset, so later sheet actions keep using the last
     * long-pressed branch.
     */
    private var selectedBranch: Chat? = null

    /**
     * Each call starts work in viewModelScope, so all of it stops when the view model is cleared.
     */
    init {
        subscribeToBranches()
        observeSocketConnection()
        subscribeOnMentions()
        loadChatTitle()
    }

    private fun subscribeOnMentions() {
        getMentionsFlowUseCase().onEach {
            mentionsList.clear()
            mentionsList.addAll(it)
            // Re-enriches the branches currently in state instead of waiting for the next branch
            // emission. If no branches have arrived yet, it enriches whatever list the state
            // starts with.
            enrichData(this.state.value.branches)
        }.launchIn(viewModelScope)
    }

    private fun loadChatTitle() {
        viewModelScope.launch {
            chatDelegate.getChat(bundle.chatId).onRight {
                // The explicit comparison with false means a null showThread does not call
                // showChat. Only a false value does.
                if (it.showThread == false) {
                    showChat(bundle.chatId)
                }

                // The title is updated only on a successful lookup. On failure nothing happens and
                // the title keeps its previous value.
                updateState { state ->
                    state.copy(title = it.xTitle)
                }
            }
        }
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    private fun subscribeToBranches() {
        getBranchesUseCase(bundle.chatId)
            .onEach(::enrichData)
            .launchIn(viewModelScope)
    }

    private fun enrichData(branches: List<Chat>) {
        // The whole branches field is replaced on each call, so the most recent call from either
        // flow decides the list shown.
        updateState { state ->
            state.copy(
                branches = chatUIDelegate.enrichChatData(branches, mentionsList, filterBranches = false)
            )
        }
    }

    private fun showChat(id: Int) {
        viewModelScope.launch {
            setChatShowUseCase(id).onRight {
                Timber.d("BranchesViewModel", "Chat $id is now shown")
            }.onLeft {
                Timber.d("BranchesViewModel", "Chat $id is now shown")
            }
        }
    }

    /**
     * Inverts the flag: when the flow reports false (disconnected), showConnectionStatus becomes
     * true.
     */
    private fun observeSocketConnection() {
        connectionStatus.getConnectionStatusFlow()
            .onEach { connected ->
                updateState { state ->
                    state.copy(showConnectionStatus = connected.not())
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Opens the branch itself by its own id. openChatWithBranch instead opens the parent chat
     * scrolled to a post.
     */
    fun onBranchClick(chat: Chat) {
        flowRouter.navigateTo(
            RouteRegistry.get(
                SharedRoute.DetailChat(
                    selectedChatId = chat.id
                )
            )
        )
    }

    fun onBranchLongClick(chat: Chat) {
        val menuItems = listOf(
            MenuData.Item(
                title = R.string.mentions_read_all,
                icon = R.drawable.ic_check_20,
                id = R.id.menu_id_branch_read
            ),
            MenuData.Item(
                title = R.string.branches_open_root,
                icon = R.drawable.ic_branch,
                id = R.id.menu_id_open_chat_with_branch
            )
        )

        // Stored before the sheet is shown because the sheet only receives the id and menu items,
        // and its actions need the full Chat.
        selectedBranch = chat

        offerEffect(BranchesSideEffects.ShowBranchSheet(chat.id, menuItems))
    }

    fun onBranchReadClick() {
        viewModelScope.launch {
            selectedBranch?.let {
                // The result of marking read is not checked here.
                markReadAllUseCase(it)
            }
        }
    }

    fun openChatWithBranch() {
        viewModelScope.launch {
            val selectedBranch = selectedBranch ?: return@launch

            // The info request gets 0 when parentId is null, while the navigation below passes
            // parentId as it is.
            getBranchInfoUseCase(selectedBranch.parentId ?: 0, selectedBranch.id).onRight {
                flowRouter.navigateTo(
                    RouteRegistry.get(
                        SharedRoute.DetailChat(
                            // selectedBranch.parentId может быть null
                            selectedChatId = selectedBranch.parentId, // open chat with branch
                            postToShow = it.postNo // scroll to new root post
                        )
                    )
                )
            }.onLeft {
                // On failure this shows the error message instead of navigating, and
                // selectedBranch stays set.
                offerBaseSideEffect(BaseSideEffect.ShowMessage("Failed to get branch info: ${it.message}"))
            }
        }
    }
}
