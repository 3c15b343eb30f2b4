/*
 * Drives the screen where the user enters an SMS code to drop two-step verification. onCodeInput
 * stores the text, and submitClick sends it through the interactor on the io scheduler and handles
 * the result on the ui scheduler. On success it shows a positive alert and then starts a new root
 * flow at the auth flow screen. On failure the error goes to errorHandler, whose callback logs it
 * and shows a negative alert.
 */
package io.ralravio.ui.twostep

import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import javax.inject.Inject
import timber.log.Timber

class DisableViaSmsCodePresenter @Inject constructor(
    private val interactor: DisableViaSmsCodeInteractor,
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowRouter,
    private val schedulers: SchedulersProvider
):BasePresenter<DisableViaSmsCodeView>() {

    /**
     * Holds the last text from onCodeInput, starting as the empty string; submitClick sends it
     * unchanged.
     */
    var code = ""

    fun onCodeInput(value: String) {
        code = value
    }

    fun submitClick() {
        val disposable = interactor.drop2StepViaSmsSubmit(code)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                viewState.showAlert(true)
                flowRouter.newRootFlow(Screens.authFlowScreen)
            }, {
                // showAlert(false) runs only if errorHandler.proceed calls this callback, and err
                // is logged as it is received.
                errorHandler.proceed(it) { err ->
                    Timber.d(err)
                    viewState.showAlert(false)
                }
            })
        connect(disposable)
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
