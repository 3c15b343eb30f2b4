/*
 * Drives the recovery-code step. On first attach it asks for a recovery email when the bundle has
 * a non-blank address, it keeps the trimmed code the user types, and on next it asks the
 * interactor to validate that code. Requests run on the io scheduler, results come back on ui, and
 * each subscription goes to connect.
 */
package io.ralravio.ui.passwordrecovery

import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.ui.profile.changepassword.EmailBundle
import javax.inject.Inject

class PasswordRecoveryStep2Presenter @Inject constructor(
    private val interactor: PasswordRecoveryInteractor,
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowRouter,
    private val schedulers: SchedulersProvider,
    private val bundle: EmailBundle
) : BasePresenter<PasswordRecoverStep2View>() {

    private var code = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A blank address such as "  " skips the request.
        if (bundle.userEmail.isNotBlank()) {
            sendCodeForEmail(bundle.userEmail)
        }
    }

    fun sendCodeForEmail(email: String) {
        val dispose = interactor
            .sendPasswordRecoveryEmail(email)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                flowRouter.navigateTo(Screens.passwordRecoveryFragmentStep2Screen())
            }, {
                errorHandler.proceed(it)
            })
        connect(dispose)
    }

    fun onCodeChanged(value: String) {
        // Trimmed, so " 1234 " is validated and passed on as "1234".
        code = value.trim()
    }

    fun onNextClick() {
        // Captured before the request, so the next screen gets exactly the value that passed
        // validation even if typing changes the code in the meantime.
        val validatedCode = code
        val dispose = interactor
            .validateRecoveryCode(validatedCode)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    flowRouter.navigateTo(Screens.passwordRecoveryStep3Screen(validatedCode))
                },
                {
                    viewState.showFieldError()
                    errorHandler.proceed(it)
                }
            )
        connect(dispose)
    }

    fun cancelRecovery() {
        // Unlike the exit in onBackPressed, this goes back to the auth screen.
        flowRouter.backTo(Screens.authScreen)
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
