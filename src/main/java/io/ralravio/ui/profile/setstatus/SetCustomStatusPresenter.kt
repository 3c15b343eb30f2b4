/*
 * Drives the custom status screen. On first attach it shows either the organization title or the
 * common-status mode and loads the current status. It then saves or removes the status through the
 * interactor and exits, passing the new text back under STATUS_RESULT. Work is subscribed on the
 * io scheduler and observed on the ui scheduler; the bundle's orgId chooses org or common status,
 * and its statusId chooses what to remove.
 */
package io.ralravio.ui.profile.setstatus

import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.ui.global.ErrorHandler
import timber.log.Timber
import javax.inject.Inject

class SetCustomStatusPresenter @Inject constructor(
    private val errorHandler: ErrorHandler,
    private val router: FlowRouter,
    private val interactor: SetCustomStatusInteractor,
    private val schedulers: SchedulersProvider,
    private val bundle: SetCustomStatusBundle,
    private val systemMessageNotifier: SystemMessageNotifier
) : BasePresenter<SetCustomStatusView>() {

    /**
     * Holds the latest text from onStatusChange. It is not filled from the loaded status, so
     * saving before any edit returns early.
     */
    private var status: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        bundle.orgId?.let { orgId ->
            interactor.getOrganization(orgId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    viewState.setOrganizationTitle(it.title)
                }, {
                    Timber.d(it)
                }).connect()
        } ?: run {
            // No organization id means the user's own status, so the view switches to its
            // common-status mode.
            viewState.setCommonStatus()
        }
        interactor.getStatus(bundle.orgId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showLoading() }
            .subscribe({
                viewState.hideLoading()
                viewState.setStatus(it)
                // The remove button only appears when a status exists; an empty string means there
                // is nothing to clear.
                if (it.isNotEmpty()) {
                    viewState.showRemoveButton()
                }
            }, {
                viewState.hideLoading()
                errorHandler.proceed(it) { Timber.d(it) }
            }).connect()
    }

    fun onStatusChange(s: String) {
        status = s
    }

    fun setCustomStatus() {
        // Blank text, including whitespace only, is never sent to the interactor.
        if (status.isBlank()) return
        interactor.setStatus(bundle.orgId, status)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showLoading() }
            .doFinally {
                viewState.hideLoading()
            }
            .subscribe({
                viewState.hideLoading()
                // Passes the saved text back to the previous screen before exiting.
                router.sendResult("STATUS_RESULT", status)
                onBackPressed()
            }, {
                viewState.hideLoading()
                errorHandler.proceed(it) { systemMessageNotifier.send(it) }
            })
            .connect()
    }

    fun onBackPressed() {
        router.exit()
    }

    fun onClearClick() {
        interactor.removeStatus(bundle.statusId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showLoading() }
            .subscribe({
                viewState.hideLoading()
                // The result carries an empty status, since the status was removed.
                router.sendResult("STATUS_RESULT", "")
                onBackPressed()
            }, {
                viewState.hideLoading()
                errorHandler.proceed(it) { Timber.e(it) }
            })
            .connect()
    }
}
