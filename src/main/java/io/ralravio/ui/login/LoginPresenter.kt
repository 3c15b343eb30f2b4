/*
 * Holds the typed credentials and runs the email sign-in. After a successful sign-in it calls
 * init, and only when both steps succeed does it record the email and start the main flow.
 * Failures from either step reach one handler, which checks the ApiErrorDto flags in a fixed order
 * before falling back to ErrorHandler.
 */
package io.ralravio.ui.login

import io.ralravio.R
import io.ralravio.core.network.error.ApiErrorDto
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.core.system.resources.ResourceManager
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import javax.inject.Inject

class LoginPresenter @Inject constructor(
    private val interactor: LoginInteractor,
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowRouter,
    private val currentUserHolder: CurrentUserHolder,
    private val messageNotifier: SystemMessageNotifier,
    private val resourceManager: ResourceManager,
    private val schedulers: SchedulersProvider
) : BasePresenter<LoginView>() {

    private var email = ""
    private var pass = ""

    fun onEmailChanged(value: String) {
        // The email is trimmed but the password is kept exactly as typed, so surrounding spaces in
        // a password count.
        email = value.trim()
    }

    fun onPassChanged(value: String) {
        pass = value
    }

    fun onLoginClick() {
        // Whitespace-only input counts as empty, and nothing is sent to the server.
        if (email.isBlank() || pass.isBlank()) {
            messageNotifier.send(resourceManager.getString(R.string.field_required))
            return
        }
        // The init call stores the signed-in user id; if it fails, the half-made session is cleared.
        connect(interactor.emailSignIn(email, pass)
            .flatMap { interactor.init().doOnError { interactor.clearAuthData() } }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showProgress(true) }
            .doAfterTerminate { viewState.showProgress(false) }
            .subscribe({
                // The inactive-profile screen shows this address and resends the mail to it, as after a registration.
                currentUserHolder.emailInactive = email
                flowRouter.newRootFlow(Screens.mainFlowScreen)
            }, { e ->
                when {
                    // twoStepVerify is checked first, so an error carrying several flags opens the
                    // two-step screen instead of showing a message. Unmatched errors, including
                    // network failures, go to ErrorHandler, which signs out on a 401.
                    e is ApiErrorDto && e.twoStepVerify -> flowRouter.navigateTo(Screens.twoStepLoginScreen)
                    e is ApiErrorDto && e.wrongCredentials ->
                        messageNotifier.send(resourceManager.getString(R.string.login_fragment_credentials_error))
                    e is ApiErrorDto && e.accountBlocked ->
                        messageNotifier.send(resourceManager.getString(R.string.login_fragment_blocked_error))
                    e is ApiErrorDto && e.emailNotValid ->
                        messageNotifier.send(resourceManager.getString(R.string.login_fragment_email_not_valid))
                    else -> errorHandler.proceed(e) { messageNotifier.send(it) }
                }
            }))
    }

    fun goToPasswordRecovery() {
        flowRouter.navigateTo(Screens.passwordRecoveryStep1Screen)
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
