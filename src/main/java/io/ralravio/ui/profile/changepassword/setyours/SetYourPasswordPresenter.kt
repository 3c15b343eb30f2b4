/*
 * Keeps the latest text of the two password fields and, on submit, validates it before asking the
 * interactor to change the password. A submit that passes runs changePassword on the io scheduler
 * and shows the success confirmation on the ui scheduler. Any error goes to ErrorHandler along
 * with a block that logs through Timber.
 */
package io.ralravio.ui.profile.changepassword.setyours

import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.ui.profile.changepassword.ChangePasswordInteractor

import javax.inject.Inject

import timber.log.Timber

class SetYourPasswordPresenter @Inject constructor(
    private val flowRouter: FlowRouter,
    private val schedulers: SchedulersProvider,
    private val interactor: ChangePasswordInteractor,
    private val errorHandler: ErrorHandler
) : BasePresenter<SetYourPasswordView>() {

    /**
     * Both start empty, so submitting before typing fails the length check.
     */
    private var newPassword = ""
    private var confirmationPassword = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
    }

    fun onNewPasswordInputChange(text: String) {
        newPassword = text
    }

    fun onConfirmationPasswordInputChange(text: String) {
        confirmationPassword = text
    }

    fun onSubmitClick() {
        if (isInputsHaveErrors(newPassword, confirmationPassword)) {
            return
        }

        val disposable = interactor
            .changePassword(null, newPassword, false)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                { viewState.showSuccessfulConfirmation() },
                { errorHandler.proceed(it) { Timber.e(it) } }
            )

        connect(disposable)
    }

    /**
     * Checks length before match and reports only the first failure. A new password "abc12" (5 <
     * 6) shows the short error, while "abcdef" confirmed as "abcdeg" shows the mismatch error.
     */
    private fun isInputsHaveErrors(s: String, confirmation: String): Boolean {
        return when {
            s.length < MIN_PASSWORD_LENGTH -> {
                viewState.showNewPasswordIsShortError()
                true
            }
            confirmation != s -> {
                viewState.showConfirmationPasswordIsWrongError()
                true
            }
            else -> false
        }
    }

    /**
     * Leaves the flow through the router; the fragment also calls this when the success dialog
     * closes.
     */
    fun onBackPressed() {
        flowRouter.exit()
    }

    companion object {
        private const val MIN_PASSWORD_LENGTH = 6
    }
}
