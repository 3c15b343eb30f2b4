/*
 * Holds the code typed on the confirmation screen and sends it to the interactor on submit. The
 * request runs on the io scheduler and its result comes back on the ui scheduler. Success
 * navigates back to the main screen, while a failure becomes a message through
 * SystemMessageNotifier.
 */
package io.ralravio.ui.profile.phonenumber

import io.ralravio.R
import io.ralravio.core.network.error.ApiErrorDto
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import moxy.MvpView
import javax.inject.Inject

class PhoneNumberConfirmPresenter @Inject constructor(
    private val interactor: PhoneNumberConfirmInteractor,
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowRouter,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val resourceManager: ResourceManager,
    private val schedulers: SchedulersProvider
) : BasePresenter<MvpView>() {

    /**
     * Starts empty, so submitting before any text change sends an empty code.
     */
    private var code = ""

    fun confirmPhoneNumber() {
        interactor
            .confirmPhoneNumber(code)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ flowRouter.backTo(Screens.mainScreen) }) { error ->
                if (error is ApiErrorDto && error.phoneNumberCodeLimit) {
                    systemMessageNotifier.send(resourceManager.getString(R.string.phone_number_code_limit))
                } else {
                    errorHandler.proceed(error) { systemMessageNotifier.send(it) }
                }
            }
            .connect()
    }

    fun onCodeChange(code: String) {
        this.code = code
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
