/*
 * Drives the screen that turns off two-step verification, either by confirming a typed code or by
 * first asking the server to send an SMS. Text input is stored in the code field, and the confirm
 * call reads it later, so the field must be set before confirming. Both requests run on the io
 * scheduler and deliver results on the ui scheduler. Each outcome goes to the view state, the
 * router or the system message notifier.
 */
package io.ralravio.ui.profile

import io.ralravio.R
import io.ralravio.core.network.error.ApiErrorDto
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessage
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.core.system.message.SystemMessageType
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import javax.inject.Inject
import timber.log.Timber

class TwoStepDisablePresenter @Inject constructor(
    private val interactor: TwoStepDisableInteractor,
    private val router: FlowRouter,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val errorHandler: ErrorHandler,
    private val schedulers: SchedulersProvider,
    private val resourceManager: ResourceManager
) : BasePresenter<TwoStepDisableView>() {

    /**
     * Holds the latest input text; it starts empty, so confirming before any input sends an empty
     * string.
     */
    var code: String = ""

    fun onCodeInputChange(s: String) {
        code = s
    }

    fun confirm2StepDisable() {
        interactor.confirm2StepDisable(code)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // The success alert is issued before the flow changes, and as an AddToEndSingle
                // command it stays queued if the view has already detached.
                viewState.showAlert(true)
                router.newRootFlow(Screens.authFlowScreen)
            }, {
                // Errors go to the shared handler; this block only logs and shows the failure
                // alert, and runs only when the handler calls it.
                errorHandler.proceed(
                    it
                ) {
                    Timber.d(it)
                    viewState.showAlert(false)
                }
            }).connect()
    }

    fun onBackPressed() {
        router.backTo(Screens.mainScreen)
    }

    fun onDropViaSMSClick() {
        interactor
            .drop2StepViaSmsInit()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                // This toast text is a literal, unlike the localized resource message used for the
                // unconfirmed-phone case.
                systemMessageNotifier.send("Sms was sent")
                router.navigateTo(Screens.disableViaSmsCodeScreen)
            }, {
                Timber.e(it)
                // An unconfirmed phone skips the shared handler: the view opens support and a
                // localized alert is shown instead.
                if (it is ApiErrorDto && it.phoneUnconfirmed) {
                    viewState.showSupport()
                    systemMessageNotifier.send(
                        SystemMessage(
                            resourceManager.getString(
                                R.string.profile_disable_two_fa
                            ), SystemMessageType.ALERT
                        )
                    )
                } else {
                    // Any other error goes through the shared handler, whose block shows its
                    // argument as an alert message.
                    errorHandler.proceed(it) {
                        Timber.d(it)
                        systemMessageNotifier.send(SystemMessage(it, SystemMessageType.ALERT))
                    }
                }
            })
            .connect()
    }
}
