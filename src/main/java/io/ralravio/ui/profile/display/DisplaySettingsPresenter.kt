/*
 * Drives the display settings screen. On first attach it pushes the stored chat display flag and
 * both sorting modes to the view, and each user choice is written back through the interactor.
 * Sorting reads and writes run on the io scheduler and deliver results or errors on the ui
 * scheduler, where failures go to the error handler. A successful sorting write is announced on
 * the event bus. The display flag is read and written directly on the calling thread.
 */
package io.ralravio.ui.profile.display

import io.ralravio.core.model.chat.ChatSorting
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.events.Event
import io.ralravio.core.system.events.EventBus
import io.ralravio.core.system.events.EventType
import io.ralravio.ui.global.ErrorHandler
import io.reactivex.Single
import javax.inject.Inject

class DisplaySettingsPresenter @Inject constructor(
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val interactor: DisplaySettingsInteractor,
    private val eventBus: EventBus,
    private val schedulersProvider: SchedulersProvider,
) : BasePresenter<DisplaySettingsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Read synchronously, unlike the two sortings loaded below on the io scheduler.
        viewState.showChatDisplayEnabled(interactor.isChatDisplayEnabled())
        getChatSorting()
        getFavoriteChatSorting()
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    /**
     * Loads the chat sorting off the ui thread and hands it to the view state, which keeps it for
     * replay if no view is attached yet.
     */
    private fun getChatSorting() {
        interactor.getChatSorting()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe({
                viewState.showChatSorting(it)
            }, {
                errorHandler.proceed(it)
            })
            .connect()
    }

    private fun getFavoriteChatSorting() {
        interactor.getFavoritesSorting()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe({
                viewState.showFavoriteChatSorting(it)
            }, {
                errorHandler.proceed(it)
            })
            .connect()
    }

    /**
     * Stores the flag on the calling thread and, unlike the sorting handlers, sends no bus event.
     */
    fun onTagsCheckedChanged(chatDisplayEnabled: Boolean) {
        interactor.setChatDisplayEnabled(chatDisplayEnabled)
    }

    /**
     * Saves alphabetical sorting for favorites on the io scheduler, then sends
     * CHAT_SORTING_CHANGED with a null payload, so listeners must read the sorting again
     * themselves; the view is not sent the new value.
     */
    fun onFavoritesAlphabetSortChecked() {
        Single
            .fromCallable {
                interactor.setFavoritesSorting(ChatSorting.ALPHABETICAL)
            }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe({
                eventBus.send(Event(EventType.CHAT_SORTING_CHANGED, null))
            }, {
                errorHandler.proceed(it)
            })
            .connect()
    }

    fun onFavoritesLastPostSortChecked() {
        Single
            .fromCallable {
                interactor.setFavoritesSorting(ChatSorting.LAST_MESSAGE)
            }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe({
                eventBus.send(Event(EventType.CHAT_SORTING_CHANGED, null))
            }, {
                errorHandler.proceed(it)
            })
            .connect()
    }

    /**
     * All four sorting handlers send the same event type, so a listener cannot tell from the event
     * whether chats or favorites changed.
     */
    fun onChatsLastPostSortChecked() {
        Single
            .fromCallable {
                interactor.setChatSorting(ChatSorting.LAST_MESSAGE)
            }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe({
                eventBus.send(Event(EventType.CHAT_SORTING_CHANGED, null))
            }, {
                errorHandler.proceed(it)
            })
            .connect()
    }

    fun onChatsAlphabetSortChecked() {
        Single
            .fromCallable {
                interactor.setChatSorting(ChatSorting.ALPHABETICAL)
            }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribe({
                eventBus.send(Event(EventType.CHAT_SORTING_CHANGED, null))
            }, {
                errorHandler.proceed(it)
            })
            .connect()
    }
}
