/*
 * Drives a screen that adds users to an existing chat. On creation it loads the chat and its
 * current members, preselects those members, and disables the global search flag when the chat has
 * an organization id. Typed text goes through tryComplete into a subject throttled to one value
 * per 300 ms. That value starts an interactor lookup, and setUIFlagsComplete marks each result as
 * selected or not. Toggles edit selectedUsers, members already in the chat cannot be removed, and
 * submitNewUsers sends only the ids of newly added users before leaving the flow.
 */
package io.ralravio.ui.addUsersToChat

import io.ralravio.core.data.items.AutocompleteItem
import io.ralravio.core.data.items.AutocompleteUIFlags
import io.ralravio.core.data.items.UserItem
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.ui.chat.CurrentChatBundle
import io.ralravio.ui.global.ErrorHandler
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AddUsersToChatPresenter @Inject constructor(
    private val chatBundle: CurrentChatBundle,
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val interactor: AddUsersToChatInteractor,
    private val schedulers: SchedulersProvider
) : BasePresenter<AddUsersToChatView>() {
    /**
     * Set inside the initial load's flatMap; setComplete checks isInitialized because typing can
     * begin before the chat has arrived.
     */
    private lateinit var currentChat: Chat
    /**
     * Holds the newest autocomplete request so it can be disposed before the next one starts.
     */
    private var completeDisposable: Disposable? = null

    private val throttleComplete =
        PublishSubject.create<CompleteOpts>()

    /**
     * Every entry is a UserItem, which the casts below rely on, and it includes the members
     * already in the chat.
     */
    private val selectedUsers = mutableListOf<AutocompleteItem>()
    private val completeUsers = mutableListOf<AutocompleteItem>()
    /**
     * Members at load time; they stay selected and are left out of submission.
     */
    private val alreadyInChatUsers = mutableListOf<RalravioUser>()

    init {
        // throttleLast passes on only the latest request of each 300 ms window, so typing a, ab
        // and abc within one window yields a single lookup for abc.
        connect(
            throttleComplete
                .throttleLast(
                    AUTOCOMPLETE_THROTTLE_TIME,
                    TimeUnit.MILLISECONDS
                )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ (word, globalSearch) ->
                    setComplete(word, globalSearch)
                }, { e -> errorHandler.proceed(e, systemMessageNotifier::send) })
        )

        // Loads the chat, stores it, then resolves its full thread member list into users; both
        // requests run on io and results are handled on ui.
        connect(
            interactor.getChat(chatBundle.chatId)
                .flatMap { v ->
                    currentChat = v
                    interactor.getUsersList(
                        v.threadUsersAll
                    )
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ users ->
                    alreadyInChatUsers.addAll(users)

                    // Preselecting members makes them show as chosen and as flagged in every later
                    // completion list.
                    selectedUsers.addAll(alreadyInChatUsers.map { user -> UserItem(user) })
                    viewState.fillSelectedUsers(selectedUsers)

                    // Only chats without an organization id keep the global search option enabled.
                    if (currentChat.organizationId != null) {
                        viewState.disableGlobalFlag()
                    }
                }, { e ->
                    errorHandler.proceed(e) { v ->
                        systemMessageNotifier.send(v)
                    }
                })
        )
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    private fun setComplete(word: String, globalSearch: Boolean) {
        if (!::currentChat.isInitialized) return
        // Cancels a lookup still in flight so its older results can't overwrite newer ones.
        completeDisposable?.dispose()
        connect(
            interactor.getAddUsersToChat(
                currentChat,
                word,
                globalSearch
            )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ users ->
                    completeUsers.clear()
                    completeUsers.addAll(users.map { user -> UserItem(user) })

                    // Flags each result that is already selected before the list reaches the view.
                    setUIFlagsComplete()

                    viewState.fillComplete(completeUsers)
                }, { e -> errorHandler.proceed(e, systemMessageNotifier::send) })
                .also { completeDisposable = it }
        )
    }

    fun tryComplete(word: String, globalSearch: Boolean) {
        throttleComplete
            .onNext(CompleteOpts(
                word.removePrefix("@").lowercase(),
                globalSearch
            )
            )
    }

    fun onTextChange(value: String, globalSearch: Boolean) {
        tryComplete(value, globalSearch)
    }

    fun submitNewUsers() {
        // Only users not already in the chat are sent. The check uses RalravioUser equality.
        val newUsers = selectedUsers.filter {
            // The cast holds because only UserItem entries are ever added to selectedUsers.
            return@filter !alreadyInChatUsers.contains((it as UserItem).user)
        }

        // With nothing new selected the screen closes without any interactor call.
        if (newUsers.isEmpty()) {
            flowRouter.exit()
        } else {
            connect(
                interactor.addUsersToChat(
                    chatBundle.chatId,
                    newUsers.map { user ->
                        user as UserItem
                        return@map user.user.id
                    }
                )
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .doOnSubscribe {
                        // Loading stays visible until the request terminates, whether with success
                        // or error.
                        viewState.showLoading()
                    }
                    .doAfterTerminate {
                        viewState.hideLoading()
                    }
                    .subscribe({
                        // The flow is left only after the add request completes successfully.
                        flowRouter.exit()
                    }, { e ->
                        errorHandler.proceed(e) { v ->
                            systemMessageNotifier.send(v)
                        }
                    })
            )
        }
    }

    private fun addSelectedUser(user: RalravioUser) {
        // Prepends the user, then distinct() drops later duplicates, so a newly picked user
        // appears first and at most once, judged by UserItem equality.
        val newList = mutableListOf(UserItem(user)) + selectedUsers.toList()

        selectedUsers.clear()
        selectedUsers.addAll(newList.distinct())
    }

    /**
     * Selection is matched by user id, not by item equality; after the toggle, completion flags
     * are recomputed and both lists are pushed to the view.
     */
    fun toggleSelectedUser(user: RalravioUser) {
        val isSelected = selectedUsers.firstOrNull { u ->
            u as UserItem
            return@firstOrNull u.user.id == user.id
        } != null

        if (!isSelected) {
            addSelectedUser(user)
        } else {
            // Does nothing when the user is an existing chat member.
            removeSelectedUser(user)
        }

        setUIFlagsComplete()

        viewState.fillSelectedUsers(selectedUsers)
        viewState.fillComplete(completeUsers)
    }

    private fun removeSelectedUser(user: RalravioUser) {
        // Users who are already in the chat can't be deselected
        if (alreadyInChatUsers.firstOrNull { v ->
                return@firstOrNull v.id == user.id
            } != null) {
            return
        }

        selectedUsers.remove(UserItem(user))
    }

    private fun setUIFlagsComplete() {
        // Rebuilds completeUsers from copies whose flags say whether their id is selected; with
        // selected ids 1 and 2, results 1 and 3 get flags true and false.
        val newList = completeUsers.map { user ->
            user as UserItem

            return@map user.copy(
                flags = AutocompleteUIFlags(selectedUsers.map { u ->
                    u as UserItem
                    return@map u.user.id
                }.contains(user.user.id))
            )
        }

        completeUsers.clear()
        completeUsers.addAll(newList)
    }

    /**
     * Destructured as (word, globalSearch) in the throttle subscriber, so the field order matters.
     */
    data class CompleteOpts(val word: String, val globalSearch: Boolean)

    companion object {
        /**
         * In milliseconds, as passed to throttleLast in init.
         */
        const val AUTOCOMPLETE_THROTTLE_TIME = 300L
    }
}
