/*
 * Drives the deferred posts screen. After the first view attaches, each edit request from the
 * interactor tells the view to show the send tab, and errors go to the error handler. A back press
 * exits the flow.
 */
package io.ralravio.ui.deferredposts

import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.ui.global.ErrorHandler
import javax.inject.Inject

class DeferredPostsPresenter @Inject constructor(
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val schedulers: SchedulersProvider,
    private val interactor: DeferredPostsInteractor,
) : BasePresenter<DeferredPostsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Subscribing only on the first attach keeps a single subscription while views are
        // re-created.
        observeEditDemand()
    }

    fun observeEditDemand() {
        interactor.getEditDeferredObserver()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                viewState.goToSendTabToEdit()
            }, {
                errorHandler.proceed(it)
            })
            .connect()
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
