/*
 * Keeps the typed email and drives the first recovery step. A non-blank email triggers the
 * recovery request, which runs on the io scheduler; on the ui scheduler, success moves to step two
 * and failure goes to the shared error handler.
 */
package io.ralravio.ui.passwordrecovery

import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler

import javax.inject.Inject

import moxy.MvpView

class PasswordRecoveryStep1Presenter @Inject constructor(
    private val interactor: PasswordRecoveryInteractor,
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowRouter,
    private val schedulers: SchedulersProvider
) : BasePresenter<MvpView>() {

    private var email: String = ""

    fun onEmailChanged(value: String) {
        email = value
    }

    fun onNextClick() {
        // A blank or whitespace-only email ends here silently: for example, "  " sends nothing and
        // shows no error.
        if (email.isBlank()) {
            return
        }
        connect(interactor.sendPasswordRecoveryEmail(email)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                flowRouter.navigateTo(Screens.passwordRecoveryFragmentStep2Screen())
            }, {
                errorHandler.proceed(it)
            }))
    }

    fun cancelRecovery() {
        // Cancel returns to the auth screen, while back only leaves the current screen.
        flowRouter.backTo(Screens.authScreen)
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
