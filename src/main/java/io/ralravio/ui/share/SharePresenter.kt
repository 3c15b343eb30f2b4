/*
 * Loads the user's chats, filters them by the typed text and pushes render-ready items to the
 * view. Every chat list from the interactor is cached in _chats. Each new list or filter change
 * goes through renderFilteredChats, which bumps renderGeneration so that a late result from an
 * older pass can be dropped. A filter starting with '@' also finds direct chats through local
 * users' unique names. Clicking a chat shows a send dialog, accepting opens that chat in place of
 * this screen, and back clears shareWrapper.appLink before exiting.
 */
package io.ralravio.ui.share

import io.ralravio.core.model.chat.Chat
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.legacy.ShareWrapper
import io.ralravio.navigation.Screens
import io.ralravio.ui.chat.ChatBundle
import io.ralravio.ui.global.ErrorHandler

import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

class SharePresenter @Inject constructor(
    private val interactor: ShareInteractor,
    private val currentUserHolder: CurrentUserHolder,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val flowRouter: FlowRouter,
    private val shareWrapper: ShareWrapper,
    private val schedulers: SchedulersProvider
) : BasePresenter<ShareView>() {

    /**
     * Latest list from getChats, which onFilterChanged filters again. It stays empty until the
     * first emission, so typing before then renders an empty list.
     */
    private var _chats = emptyList<Chat>()

    /**
     * Raised once per renderFilteredChats pass. Async callbacks compare the value they captured
     * with it and skip the view once a newer pass has started.
     */
    private var renderGeneration = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs once per presenter, not on every view attach. The view state replays the last
        // showChats to a view that attaches again.
        observeChats()
    }

    private fun observeChats() {
        connect(
            interactor.getChats()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    {
                        // The list is cached before rendering so that later filter changes work on
                        // the newest chats.
                        _chats = it
                        renderFilteredChats(it)
                    },
                    {
                        errorHandler.proceed(it) {
                            systemMessageNotifier.send(it)
                        }
                    }
                )
        )
    }

    private fun renderChats(chats: List<Chat>) {
        Timber.d("render chats")
        // The counter is captured, not incremented, because renderFilteredChats has already raised
        // it for this pass.
        val generation = renderGeneration
        connect(
            interactor.prepareChatsForRender(
                chats.toMutableList(),
                mutableListOf(),
                mutableListOf(),
                mutableListOf(),
                null,
                true,
                null,
                mutableListOf(),
                mutableListOf(),
                mapOf()
            ).subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    {
                        // If the filter goes from "a" (pass 1) to "ab" (pass 2) while pass 1 is
                        // still being prepared, pass 1's result arrives with a stale generation
                        // and is ignored.
                        if (generation == renderGeneration) viewState.showChats(it)
                    },
                    {
                        errorHandler.proceed(it) { systemMessageNotifier.send(it) }
                    }
                )
        )
    }

    fun clickChat(chat: Chat) {
        viewState.showSendDialog(chat)
    }

    fun onBackPressed() {
        shareWrapper.appLink = null
        flowRouter.exit()
    }

    fun onSendAccept(chat: Chat) {
        flowRouter.replaceScreen(Screens.detailChatScreen(ChatBundle(selectedChatId = chat.id)))
    }

    /**
     * onFilterChanged stores it lowercased. Assigning it directly triggers no re-render.
     */
    var filterText = ""

    private fun renderFilteredChats(chats: List<Chat>) {
        // Incrementing first makes every callback still pending from earlier passes stale.
        val generation = ++renderGeneration
        // An empty or whitespace-only filter shows all chats.
        if (filterText.isBlank()) {
            renderChats(chats)
        } else if (filterText.contains("@") && filterText.trim().length == 1) {
            renderChats(chats.filter { it.pm == true })
        } else {
            // Case-insensitive substring match on title or customTitle, and null titles never
            // match. For example, "dev" matches "Android Dev".
            val matchingTitles =
                chats.filter { it.title?.lowercase(Locale.getDefault())?.contains(filterText) == true || it.customTitle?.lowercase(Locale.getDefault())?.contains(filterText) == true }
            if (filterText.first() == '@') {
                // Text after the '@': "@bo" searches for "bo".
                val searchTerm = filterText.substring(1)

                // Unlike the other calls, no subscribeOn or observeOn is applied here.
                connect(
                    interactor.getAllLocalUsers().subscribe(
                        {
                            // A null user list or a newer pass renders nothing.
                            if (it != null && generation == renderGeneration) {
                                val matchingUsers =
                                    it.filter { it.uniqueName?.lowercase(Locale.getDefault())?.contains(searchTerm) == true }
                                // direct chats of the current user with any of the matching users
                                val directs =
                                    chats.filter { it.pm == true && it.threadUsersAll.contains(currentUserHolder.userId) }
                                        .filter { chat ->
                                            matchingUsers.any {
                                                // Excluding the current user matters because every
                                                // direct chat contains them, so matching their own
                                                // name would otherwise select all direct chats.
                                                chat.threadUsersAll.contains(
                                                    it.id
                                                ) && it.id != currentUserHolder.userId
                                            }
                                        }
                                // Direct chats are listed before title matches.
                                renderChats(directs + matchingTitles)
                            }
                        },
                        {
                            Timber.e(it)
                            // If the user lookup fails, only the title matches are shown.
                            renderChats(matchingTitles)
                        }
                    )
                )
            } else {
                renderChats(matchingTitles)
            }
        }
    }

    fun onFilterChanged(text: String) {
        // Lowercased with the default locale, the same locale the titles use when they are
        // matched.
        filterText = text.lowercase(Locale.getDefault())
        renderFilteredChats(_chats)
    }
}
