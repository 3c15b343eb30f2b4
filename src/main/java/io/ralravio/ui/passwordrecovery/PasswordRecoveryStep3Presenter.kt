/*
 * Keeps the latest text of both password fields and, on Next, submits the password with the
 * recovery code from the bundle if the two match. Success sends a notice and returns to the auth
 * screen. Failure puts the error message on the password field and passes the error to the error
 * handler.
 */
package io.ralravio.ui.passwordrecovery

import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import javax.inject.Inject

class PasswordRecoveryStep3Presenter @Inject constructor(
    private val interactor: PasswordRecoveryInteractor,
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowRouter,
    private val messageNotifier: SystemMessageNotifier,
    private val bundle: PasswordRecoveryStep3Bundle,
    private val schedulers: SchedulersProvider
) :
    BasePresenter<PasswordRecoverStep3View>() {

    private var password = ""
    private var repeatedPassword = ""

    fun onPasswordChanged(value: String) {
        password = value
    }

    fun onRepeatedPasswordChanged(value: String) {
        repeatedPassword = value
    }

    fun onNextClick() {
        // Exact string comparison: "abc1" against "abc" shows the repeat error and sends no
        // request. Two empty fields count as a match.
        if (password != repeatedPassword) {
            viewState.showRepeatedPasswordFieldError()
            return
        }


        // The request runs on the io scheduler and its result is handled on the ui scheduler, so
        // the view and router calls below happen on the ui one.
        interactor.submitNewPassword(password, bundle.code)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                messageNotifier.send("New password has been set")
                flowRouter.backTo(Screens.authScreen)

            }, {

                viewState.showPasswordFieldError(it.message ?: "Unknown error")

                errorHandler.proceed(it)
            })
            .connect()
    }

    /**
     * Cancel goes back to the auth screen, while back only calls exit on the router.
     */
    fun cancelRecovery() {
        flowRouter.backTo(Screens.authScreen)
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
