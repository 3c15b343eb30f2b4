/*
 * Loads the editor items once, on the first view attach, and keeps the full result. It then shows
 * either all of it or a shortened list ending in a show-more item; a click on that item switches
 * to the full list. The work runs on the io scheduler, and results are handled on the ui
 * scheduler.
 */
package io.ralravio.ui.chat.editors

import io.ralravio.core.model.post.items.EditorsItem
import io.ralravio.core.model.post.items.EditorsShowMoreCountItem
import io.ralravio.core.model.post.items.EditorsUserItem
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import javax.inject.Inject
import timber.log.Timber

class PostEditorsPresenter @Inject constructor(
    private val flowRouter: FlowRouter,
    private val schedulers: SchedulersProvider,
    private val interactor: PostEditorsInteractor,
    private val bundle: PostEditorsBundle,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier
) : BasePresenter<PostEditorsView>() {

    private val allEditors = arrayListOf<EditorsUserItem>()
    /**
     * Cleared by onShowMoreClick; only showList reads it.
     */
    private var collapsed = true

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        showList()
    }

    private fun showList() {
        interactor.getUserItems(bundle.editors)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                allEditors.clear()
                allEditors.addAll(it)
                val list = arrayListOf<EditorsItem>()
                // With more than five items and the list still collapsed, the view gets the first
                // five plus a show-more item; for example, eight items give five plus a count of
                // 3. Five or fewer items are shown in full.
                if (it.size > COLLAPSE_LIST_ON_COUNT && collapsed) {
                    list.addAll(it.take(COLLAPSE_LIST_ON_COUNT))
                    list.add(EditorsShowMoreCountItem(it.size - COLLAPSE_LIST_ON_COUNT))
                    viewState.submitList(list)
                } else {
                    viewState.submitList(it)
                }
            }, {
                Timber.e(it)
                // Errors are logged first, then the handler turns them into a message that is sent
                // through the system notifier.
                errorHandler.proceed(it) { message ->
                    systemMessageNotifier.send(message)
                }
            })
            .connect()
    }

    fun onShowMoreClick() {
        collapsed = false
        viewState.submitList(allEditors)
    }

    fun onUserClick(id: Int) {
        flowRouter.navigateTo(Screens.userInfoScreen(id))
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    companion object {
        private const val COLLAPSE_LIST_ON_COUNT = 5
    }

}
