/*
 * Loads the readers of one post once, when the first view attaches, and feeds them to the view.
 * The request runs on the io scheduler, results arrive on the ui scheduler, and the loading
 * indicator is hidden after either success or error; back navigation exits through the flow
 * router.
 */
package io.ralravio.ui.whoreadpost

import io.ralravio.core.extension.getServerDate
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import timber.log.Timber
import javax.inject.Inject

class WhoReadPostPresenter @Inject constructor(
    private val bundle: WhoReadPostBundle,
    private val currentUserHolder: CurrentUserHolder,
    private val flowRouter: FlowRouter,
    private val interactor: WhoReadPostInteractor,
    private val schedulers: SchedulersProvider,
) : BasePresenter<WhoReadPostView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadWhoReadPost()
    }

    private fun loadWhoReadPost() {
        viewState.showLoading(true)
        // The current user is removed and the rest sorted by parsed read date, with a null key
        // sorting first: dates [null, later, earlier] end up as null, earlier, later.
        val disposable = interactor.whoReadPost(bundle.chatId, bundle.postNo)
            .map { it
                .filterNot { user ->  user.id == currentUserHolder.userId }
                .sortedBy { user -> user.readDate.getServerDate() }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doAfterTerminate { viewState.showLoading(false) }
            .subscribe(
                { viewState.apply {
                    showWho(it)
                    showEmpty(it.isEmpty())
                } },
                {
                    // On failure the error is logged and only the empty state is shown.
                    Timber.e(it)
                    viewState.showEmpty(true)
                }
            )
        connect(disposable)
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
