/*
 * Holds the change-password form state and drives the change. The fragment feeds every field edit
 * and the checkbox into the private fields. On submit, the fields are validated locally, stopping
 * at the first failing one. A passing form calls the interactor on the io scheduler and reports
 * success or errors on the ui scheduler.
 */
package io.ralravio.ui.profile.changepassword

import io.ralravio.core.network.error.ApiErrorDto
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler

import javax.inject.Inject

import timber.log.Timber

class ChangePasswordPresenter @Inject constructor(
    private val flowRouter: FlowRouter,
    private val schedulers: SchedulersProvider,
    private val interactor: ChangePasswordInteractor,
    private val errorHandler: ErrorHandler,
    private val bundle: EmailBundle
) : BasePresenter<ChangePasswordView>() {

    /**
     * The fields are empty until the first text change, so a submit before any typing fails the
     * length check.
     */
    private var currentPassword: String = ""
    private var newPassword: String = ""
    private var confirmationPassword: String = ""
    private var isLogOutDevicesChecked: Boolean = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
    }

    fun onCurrentPasswordInputChange(text: String) {
        currentPassword = text
    }

    fun onNewPasswordInputChange(text: String) {
        newPassword = text
    }

    fun onConfirmationPasswordInputChange(text: String) {
        confirmationPassword = text
    }

    fun onLogoutDevicesCheckChange(checked: Boolean) {
        isLogOutDevicesChecked = checked
    }

    fun onSubmitClick() {
        if (isInputsHaveErrors(currentPassword, newPassword, confirmationPassword)) return
        connect(
            interactor
                .changePassword(currentPassword, newPassword, isLogOutDevicesChecked)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    {
                        viewState.showSuccessfulConfirmation()
                    },
                    { error ->
                        if ((error as? ApiErrorDto)?.currentPasswordIsWrong == true) {
                            viewState.showCurrentPasswordIsWrongError()
                        }
                        // The generic handler runs for every failure, including a wrong password
                        // already flagged above, and logs through Timber.
                        errorHandler.proceed(error, { Timber.e(it) })
                    }
                )
        )
    }

    /**
     * Checks run in order: current length, then new length, then match. For example, a current
     * password of "abc" (3 < 6) shows only the current-password error, even if the other fields
     * are also bad.
     */
    private fun isInputsHaveErrors(current: String, new: String, confirmation: String): Boolean {
        when {
            current.length < MIN_PASSWORD_LENGTH -> {
                viewState.showCurrentPasswordIsWrongError()
                return true
            }
            new.length < MIN_PASSWORD_LENGTH -> {
                viewState.showNewPasswordIsShortError()
                return true
            }
            // This is reached only once the new password passes the length check; equality is
            // exact, so a trailing space makes the fields differ.
            confirmation != new -> {
                viewState.showConfirmationPasswordIsWrongError()
                return true
            }
            else -> return false
        }
    }

    fun onForgotPasswordClick() {
        // Hands the recovery screen a new EmailBundle carrying the same email.
        flowRouter.navigateTo(Screens.passwordRecoveryFragmentStep2Screen(EmailBundle(bundle.userEmail)))
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    companion object {
        private const val MIN_PASSWORD_LENGTH = 6
    }
}
