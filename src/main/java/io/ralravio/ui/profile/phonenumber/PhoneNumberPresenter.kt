/*
 * Drives a phone-number change screen. The view pushes each edit into phoneNumber, and
 * submitPhoneNumber sends it through prependPlus to the interactor off the UI thread. The result
 * comes back on the UI scheduler, which either opens the confirmation screen or shows messages and
 * hands the error to errorHandler.
 */
package io.ralravio.ui.profile.phonenumber

import io.ralravio.R
import io.ralravio.core.extension.prependPlus
import io.ralravio.core.network.error.ApiErrorDto
import io.ralravio.core.network.error.ServerError
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import moxy.MvpView
import timber.log.Timber
import javax.inject.Inject

class PhoneNumberPresenter @Inject constructor(
    private val interactor: PhoneNumberInteractor,
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowRouter,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val resourceManager: ResourceManager,
    private val schedulers: SchedulersProvider,
) : BasePresenter<MvpView>() {

    /**
     * Holds the last text from onPhoneNumberChange and starts empty, so a submit before any edit
     * sends the empty string through prependPlus.
     */
    var phoneNumber = ""

    fun submitPhoneNumber() {
        connect(
            interactor.changePhoneNumber(phoneNumber.prependPlus())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    flowRouter.navigateTo(Screens.phoneNumberConfirmScreen)
                }, {
                    // The two checks are independent and neither returns early, so after any
                    // matching message the error is still logged and passed to errorHandler.
                    if (it is ApiErrorDto && it.phoneNumberIsTheSame) {
                        systemMessageNotifier.send(resourceManager.getString(R.string.phone_number_the_same_error))
                    }
                    // Only a ServerError whose code equals API_ERROR_CODE (429) gets the
                    // change-limit message; other codes get only the generic handling.
                    if (it is ServerError && it.code == API_ERROR_CODE) {
                        systemMessageNotifier.send(resourceManager.getString(R.string.phone_number_change_limit))
                    }
                    Timber.e(it)
                    errorHandler.proceed(it)
                })
        )
    }

    fun onPhoneNumberChange(number: String) {
        this.phoneNumber = number
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    companion object {
        const val API_ERROR_CODE = 429
    }
}
