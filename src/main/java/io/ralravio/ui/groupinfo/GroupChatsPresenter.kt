/*
 * Loads the group whose id is in the bundle, fetches the chats and keeps only those listed in the
 * group's threads. It turns them into list rows and sends the ChatItemData rows to the view. On
 * the first view attach it loads once and then listens to socket group events, reloading on
 * matching ones. Every chain subscribes on the io scheduler and delivers on ui. Load and render
 * errors are logged and handed to errorHandler, while socket stream errors are only logged.
 */
package io.ralravio.ui.groupinfo

import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.chat.ChatItemData
import io.ralravio.core.model.group.Group
import io.ralravio.core.model.socket.GroupCreatedData
import io.ralravio.core.model.socket.GroupDeletedData
import io.ralravio.core.model.socket.GroupEditedData
import io.ralravio.core.model.socket.GroupUpdatedData
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.navigation.Screens
import io.ralravio.ui.chat.ChatBundle
import io.ralravio.ui.global.ErrorHandler
import timber.log.Timber
import javax.inject.Inject

class GroupChatsPresenter @Inject constructor(
    private val interactor: GroupChatsInteractor,
    private val bundle: GroupInfoBundle,
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowRouter,
    private val schedulers: SchedulersProvider
) :
    BasePresenter<GroupChatsView>() {
    /**
     * Null until the first getGroup succeeds. It is set inside flatMap before getChats runs, so
     * the filter in map sees the group just loaded.
     */
    private var group: Group? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadGroupData()
        // The first load starts before the socket subscription, so events only trigger reloads
        // after the initial request.
        observeGroupData()
    }

    private fun observeGroupData() {
        interactor.socketGroupObservable()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    // Only events carrying this screen's group id trigger a reload. With bundle.id
                    // 7, a GroupEditedData for group 7 reloads, and one for group 8 is ignored.
                    // Any other GroupData type matches no branch and does nothing.
                    when (it) {
                        is GroupCreatedData -> {
                            if (bundle.id == it.groupId) loadGroupData()
                        }
                        is GroupDeletedData -> {
                            // TODO: здесь надо как-то нотифицировать экран, что группа удалена
                        }
                        is GroupEditedData -> {
                            if (bundle.id == it.groupId) loadGroupData()
                        }
                        is GroupUpdatedData -> {
                            if (bundle.id == it.groupId) loadGroupData()
                        }
                    }
                },
                { error ->
                    Timber.e(error)
                }
            ).connect()
    }

    private fun loadGroupData() {
        interactor.getGroup(bundle.id)
            .flatMap { loadedGroup ->
                group = loadedGroup
                // The chats are then narrowed to ids found in group.threads. If threads is null,
                // the ?: false drops every chat, giving an empty list.
                interactor.getChats()
            }
            .map { chats ->
                chats.filter { chat ->
                    group?.threads?.contains(chat.id) ?: false
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    if (it != null) {
                        renderChats(it)
                    }
                },
                { e ->
                    Timber.e(e)
                    // Unlike the socket stream, load failures go to errorHandler so they can be
                    // surfaced, not just logged.
                    errorHandler.proceed(e)
                }
            ).connect()
    }

    private fun renderChats(chats: List<Chat>) {
        // Only the group's chats are supplied; the rest is passed empty, with no organization
        // selected. Favorites are shown open so every chat of the group gets a row.
        interactor.prepareChatsForRender(
            chats = chats,
            mentions = emptyList(),
            draftPosts = emptyList(),
            sendingList = emptyList(),
            callState = null,
            showFavorites = true,
            selectedOrg = null,
            orgs = emptyList(),
            inviters = emptyList(),
            rosterMeta = emptyMap()
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    if (it != null) {
                        // prepareChatsForRender can return several item types. Only ChatItemData
                        // rows reach the view: from a list with two chat rows and one other item,
                        // the view gets the two chat rows.
                        viewState.setGroupInChatsList(it.filterIsInstance<ChatItemData>())
                    }
                },
                { error ->
                    Timber.e(error)
                    errorHandler.proceed(error)
                }
            ).connect()
    }

    /**
     * Called from the fragment's row click with the tapped chat id. It opens the chat detail
     * screen for that id.
     */
    fun goToChat(chatId: Int) {
        flowRouter.navigateTo(Screens.detailChatScreen(
            ChatBundle(chatId))
        )
    }
}
