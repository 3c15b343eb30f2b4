/*
 * Drives the bookmarks screen through a paginator store. The presenter subscribes to the store's
 * side effects and sets its render callback. When the store emits LoadPage, the presenter fetches
 * that page from the interactor and reports back with NewPage or PageError. Each paginator state
 * becomes exactly one drawBookmarks call, with the Progress item appended, or shown alone, while a
 * load is running. Removal feeds DeleteItem into the same store, and navigation goes through the
 * flow router.
 */
package io.ralravio.ui.bookmarks

import io.ralravio.core.model.bookmark.Bookmark
import io.ralravio.core.pagination.Paginator
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.chat.ChatBundle
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.ui.global.list.Progress
import javax.inject.Inject
import timber.log.Timber

class BookmarksPresenter @Inject constructor(
    private val interactor: BookmarksInteractor,
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowRouter,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val schedulers: SchedulersProvider,
    private val paginator: Paginator.Store<Bookmark>
) : BasePresenter<BookmarksView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Wiring runs first so that the render callback and the side-effect subscription already
        // exist when Restart is processed.
        initPaginator()
        paginator.proceed(Paginator.Action.Restart)
    }

    private fun initPaginator() {
        // Errors raised by the side-effect stream itself are only logged. Like every subscription
        // in this presenter, it is handed to connect.
        connect(
            paginator.sideEffects.subscribe(
                { action: Paginator.SideEffect ->
                    when (action) {
                        is Paginator.SideEffect.ErrorEvent ->
                            errorHandler.proceed(action.error) { systemMessageNotifier.send(it) }
                        is Paginator.SideEffect.LoadPage -> loadBookmarksPage(action.currentPage)
                    }
                }, { e: Throwable -> Timber.e(e) }
            )
        )

        // Progress is an extra sentinel item, which is why the view takes List<Any>. Error states
        // draw an empty list.
        paginator.render = { state ->
            when (state) {
                is Paginator.State.Data -> viewState.drawBookmarks(state.data)
                is Paginator.State.Empty -> viewState.drawBookmarks(emptyList())
                is Paginator.State.EmptyError -> {
                    // A first-load failure sends no ErrorEvent, so its message is shown here.
                    viewState.drawBookmarks(emptyList())
                    errorHandler.proceed(state.error) { systemMessageNotifier.send(it) }
                }
                is Paginator.State.EmptyProgress -> viewState.drawBookmarks(listOf(Progress))
                is Paginator.State.FullData -> viewState.drawBookmarks(state.data)
                is Paginator.State.NewPageProgress -> viewState.drawBookmarks(state.data + Progress)
                is Paginator.State.Refresh -> viewState.drawBookmarks(state.data)
            }
        }
    }

    private fun loadBookmarksPage(page: Int) {
        // The request runs on the io scheduler and its result is delivered on the ui scheduler, so
        // paginator updates and drawing happen there. The requested page number is echoed back, so
        // a request for page 3 produces NewPage(3, data).
        val disposable = interactor.getBookmarks(page)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { data: List<Bookmark> ->
                    paginator.proceed(Paginator.Action.NewPage(page, data))
                },
                { t: Throwable ->
                    paginator.proceed(Paginator.Action.PageError(t))
                }
            )
        connect(disposable)
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    fun removeBookmark(bookmark: Bookmark) {
        // The bookmark's postId is passed as the postNo argument. Only a successful removal sends
        // DeleteItem. On failure the item stays in the list, and the error is logged but not shown
        // to the user.
        val disposable = interactor.removeBookmark(bookmark.chatId, bookmark.postId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                paginator.proceed(Paginator.Action.DeleteItem(bookmark))
            }, { throwable: Throwable -> Timber.e(throwable) })

        connect(disposable)
    }

    fun onBookmarkClick(bookmark: Bookmark) {
        // Opens the chat at the bookmarked post by passing both ids in a ChatBundle.
        flowRouter.navigateTo(Screens.detailChatScreen(ChatBundle(bookmark.chatId, bookmark.postId)))
    }

    fun onLoadMore() {
        // LoadMore is sent on every call, with no check made here.
        paginator.proceed(Paginator.Action.LoadMore)
    }

}
