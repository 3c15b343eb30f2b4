/*
 * Runs the two-step verification screen: it stores the typed code, submits it, and on success
 * replaces the flow root with the main flow screen. It also starts the SMS path for dropping
 * two-step, which on success opens the disable-via-SMS code screen where
 * DisableViaSmsCodePresenter submits the received code. This means drop2StepViaSmsInit is called
 * before drop2StepViaSmsSubmit. Requests run on the io scheduler and results on the ui scheduler,
 * and failures either become messages through messageNotifier or go to errorHandler.
 */
package io.ralravio.ui.twostep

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
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

class TwoStepPresenter @Inject constructor(
    private val interactor: TwoStepInteractor,
    private val errorHandler: ErrorHandler,
    private val messageNotifier: SystemMessageNotifier,
    private val flowRouter: FlowRouter,
    private val resourceManager: ResourceManager,
    private val schedulers: SchedulersProvider
) : BasePresenter<TwoStepView>() {

    private var timeDisposable: Disposable? = null

    var code: String = ""

    fun onCodeInput(value: String) {
        code = value
    }

    fun submitClick() {
        // A blank code, such as "" or "   ", shows the invalid code message and sends no request,
        // so progress is never shown for it.
        if (code.isBlank()) {
            messageNotifier.send(resourceManager.getString(R.string.invalid_code))
            return
        }
        val disposable = interactor.submitTwoStep(code)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showProgress(true) }
            .doAfterTerminate { viewState.showProgress(false) }
            .subscribe({
                flowRouter.newRootFlow(Screens.mainFlowScreen)
            }, {
                // An ApiErrorDto with the wrong-code flag produces the invalid code message; all
                // other failures go through errorHandler.
                when (it) {
                    is ApiErrorDto -> {
                        if (it.twoStepWrongCode) {
                            messageNotifier.send(resourceManager.getString(R.string.invalid_code))
                        } else {
                            errorHandler.proceed(it) { err ->
                                Timber.d(err)
                                messageNotifier.send(SystemMessage(err, SystemMessageType.ALERT))
                            }
                        }
                    }
                    else -> {
                        errorHandler.proceed(it) { err ->
                            Timber.d(err)
                            messageNotifier.send(SystemMessage(err, SystemMessageType.ALERT))
                        }
                    }
                }
            })

        connect(disposable)
    }

    /**
     * Leaves the screen through flowRouter.exit, the same call onBackPressed makes.
     */
    fun onChangeUserClick() {
        flowRouter.exit()
    }

    /**
     * Requests the SMS through the interactor; unlike submitClick, this request shows no progress.
     */
    fun onDropTwoStepClick() {
        val disposable = interactor.drop2StepViaSmsInit()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                messageNotifier.send("Sms was sent")
                flowRouter.navigateTo(Screens.disableViaSmsCodeScreen)
            }, {
                when {
                    // An ApiErrorDto flagged phoneUnconfirmed shows the support option and an
                    // alert built from profile_disable_two_fa. Any other error, including an
                    // ApiErrorDto without the flag, goes to errorHandler.
                    it is ApiErrorDto && it.phoneUnconfirmed -> {
                        viewState.showSupport()
                        messageNotifier.send(
                            SystemMessage(
                                resourceManager.getString(R.string.profile_disable_two_fa),
                                SystemMessageType.ALERT
                            )
                        )
                    }
                    else -> {
                        errorHandler.proceed(it) { err ->
                            Timber.d(err)
                            messageNotifier.send(SystemMessage(err, SystemMessageType.ALERT))
                        }
                    }
                }
            })
        connect(disposable)
    }

    override fun onDestroy() {
        timeDisposable?.dispose()
        timeDisposable = null
        super.onDestroy()
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
