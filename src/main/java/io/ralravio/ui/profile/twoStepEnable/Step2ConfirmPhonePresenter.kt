/*
 * Drives the SMS code confirmation step. The view pushes typed text through onSmsCodeChange into
 * smsCode, and confirmPhoneNumber sends that value to the interactor on the io scheduler. On
 * success it navigates to the add-authenticator screen; on failure it shows messages and logs the
 * error.
 */
package io.ralravio.ui.profile.twoStepEnable

import io.ralravio.R
import io.ralravio.core.network.error.ApiErrorDto
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import javax.inject.Inject
import moxy.MvpView
import timber.log.Timber

class Step2ConfirmPhonePresenter @Inject constructor(
    private val router: FlowRouter,
    private val interactor: Step2ConfirmPhoneInteractor,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val resourceManager: ResourceManager,
    private val errorHandler: ErrorHandler,
    private val schedulers: SchedulersProvider
) : BasePresenter<MvpView>() {

    /**
     * Holds whatever the last onSmsCodeChange passed; confirmPhoneNumber sends it unchecked, even
     * when empty.
     */
    var smsCode = ""

    fun onSmsCodeChange(code: String) {
        this.smsCode = code
    }

    fun confirmPhoneNumber() {
        val disposable = interactor.confirmPhoneNumber(smsCode)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                router.navigateTo(Screens.twoStepEnableAddAuthScreen)
            }, {
                // A code-limit API error gets its own message first, but errorHandler.proceed
                // still runs afterwards, so a second message may follow.
                if (it is ApiErrorDto && it.phoneNumberCodeLimit) {
                    systemMessageNotifier.send(resourceManager.getString(R.string.phone_number_code_limit))
                }
                errorHandler.proceed(it) { systemMessageNotifier.send(it) }
                Timber.e(it)
            })
        // Hands the subscription to the base presenter through connect.
        connect(disposable)
    }

    fun onBackPressed() {
        router.exit()
    }
}
