/*
 * Drives a search screen for chats and users. Text typed into the view is debounced and then sent
 * to two remote lookups. Their results are cached in foundChats and foundUsers and pushed to the
 * view, either in full or cut to the first few. The two show-more toggles redraw from those cached
 * lists without a new search, so they rely on setData having run first. A tap on a chat or user
 * goes through the interactor to open a chat screen, with a confirmation first when the chat must
 * be entered.
 */
package io.ralravio.ui.chatssearch

import io.ralravio.core.data.items.UserItem
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.chat.ChatBundle
import io.ralravio.ui.global.ErrorHandler
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Every interactor call here is subscribed on the io scheduler and handled on the ui scheduler,
 * and each error branch hides or skips navigation instead of crashing.
 */
class ChatsSearchPresenter @Inject constructor(
    private val interactor: ChatsSearchInteractor,
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowRouter,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val schedulers: SchedulersProvider,
    private val currentUserHolder: CurrentUserHolder
) : BasePresenter<ChatsSearchView>() {
    companion object {
        /**
         * Quiet period in milliseconds: if "a", "ab" and "abc" are typed less than 400 ms apart,
         * only one search runs, for "abc", 400 ms after the last key.
         */
        const val INPUT_THROTTLE_TIME: Long = 400
        /**
         * How many chats or users the view gets while the matching show-more flag is off.
         */
        const val SHOW_FEW: Int = 4
    }

    /**
     * Toggled only by the show-more methods and kept across searches, so a new result set keeps
     * the expanded or collapsed state.
     */
    private var showMoreChatsFlag = false
    private var showMoreUsersFlag = false

    /**
     * Last search results, replaced whole on each successful search and read again by the toggles.
     */
    private val foundChats: MutableList<Chat> = mutableListOf()
    private val foundUsers: MutableList<RalravioUser> = mutableListOf()

    /**
     * Exposes the top-level INIT_COUNT (4) through the presenter instance.
     */
    val initCount = INIT_COUNT

    /**
     * Receives every text change; observeInputChanges subscribes to it from init.
     */
    private val throttleComplete = PublishSubject.create<String>()

    init {
        observeInputChanges()
    }

    private fun observeInputChanges() {
        throttleComplete
            .map {
                // The loader is shown for every keystroke before debounce drops the earlier ones,
                // so it stays up until setData or the error branch hides it.
                viewState.showLoader()
                return@map it
            }
            .debounce(INPUT_THROTTLE_TIME, TimeUnit.MILLISECONDS)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                setData(it)
            }, {
                viewState.hideLoader()
                errorHandler.proceed(it) {
                    systemMessageNotifier.send(it)
                }
                // The failed stream is terminated, so subscribe again to keep reacting to input
                observeInputChanges()
            })
            .connect()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showKeyboard()
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    /**
     * Both lookups yield a single result, so combineLatest calls its combiner once, after both
     * succeed; if either fails, the combiner is skipped and the previous results stay cached.
     */
    private fun setData(text: String) {
        Observable.combineLatest(
            interactor.findRemoteChatsByWord(text).toObservable(),
            interactor.findUsersByWord(text).toObservable(),
            { chats, users ->
                foundChats.clear()
                foundChats.addAll(chats)

                foundUsers.clear()
                // The current user is removed here, so the count the view receives excludes them
                // too.
                foundUsers.addAll(users.filter { it.id != currentUserHolder.userId })
            }
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                fillChats(foundChats)
                fillUsers(foundUsers)

                viewState.hideLoader()
            }, {
                viewState.hideLoader()
                errorHandler.proceed(it) {
                    systemMessageNotifier.send(it)
                }
            })
            .connect()
    }

    private fun fillChats(chats: List<Chat>) {
        // With 10 chats and the flag off, the view gets the first 4, a count of 10 and false; with
        // the flag on, it gets all 10.
        val data = if (showMoreChatsFlag) chats else chats.take(SHOW_FEW)
        viewState.fillChats(data, chats.size, showMoreChatsFlag)
    }

    private fun fillUsers(users: List<RalravioUser>) {
        val data = if (showMoreUsersFlag) users else users.take(SHOW_FEW)
        viewState.fillUsers(data.map { UserItem(it) }, users.size, showMoreUsersFlag)
    }

    fun onTextChange(text: String) {
        throttleComplete.onNext(text)
    }

    fun showMoreChats() {
        // Redraws from the cached results, which are still empty before any search completes.
        showMoreChatsFlag = !showMoreChatsFlag
        fillChats(foundChats)
    }

    fun showMoreUsers() {
        showMoreUsersFlag = !showMoreUsersFlag
        fillUsers(foundUsers)
    }

    fun onChatClick(chat: Chat) {
        // If the chat needs entering for the current user, the view asks for confirmation with the
        // chat id instead of opening it.
        if (chat.needEnterChat(currentUserHolder.userId)) {
            viewState.showEnterConfirmation(chat.id)
        } else {
            goToChat(chat.id)
        }
    }

    fun enterChat(chatId: Int) {
        // The chat is shown only after entering succeeds; an error from either step goes to the
        // error handler, and no navigation happens.
        interactor.enterChat(chatId)
            .flatMap {
                interactor.showChat(chatId)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                flowRouter.replaceScreen(Screens.detailChatScreen(ChatBundle(chatId)))
            }, {
                errorHandler.proceed(it) {
                    systemMessageNotifier.send(it)
                }
            })
            .connect()
    }

    fun goToChat(chatId: Int) {
        interactor.showChat(chatId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                flowRouter.replaceScreen(Screens.detailChatScreen(ChatBundle(chatId)))
            }, {
                errorHandler.proceed(it) {
                    systemMessageNotifier.send(it)
                }
            })
            .connect()
    }

    fun startPm(userId: Int) {
        interactor.getChat(userId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                flowRouter.replaceScreen(Screens.detailChatScreen(ChatBundle(selectedChatId = it.id)))
            }, {
                // No existing private chat with this user, so open the screen to start one
                flowRouter.navigateTo(Screens.startPMScreen(userId))
            })
            .connect()
    }
}
