/*
 * Quick registration with just a name and an email. The view's text listeners keep trimmed copies
 * in name and email. onEnterPressed checks them, shows an error for each blank one, and otherwise
 * sends the request. While the request runs, the view shows progress. On success the new user id
 * and the email are stored and the main flow opens as a new root; known API errors become specific
 * messages.
 */
package io.ralravio.ui.registration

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

class RegistrationPresenter @Inject constructor(
    private val flowRouter: FlowRouter,
    private val interactor: RegistrationInteractor,
    private val currentUserHolder: CurrentUserHolder,
    private val errorHandler: ErrorHandler,
    private val messageNotifier: SystemMessageNotifier,
    private val resourceManager: ResourceManager,
    private val schedulers: SchedulersProvider
) : BasePresenter<RegistrationView>() {

    private var name = ""
    private var email = ""

    /**
     * Trimmed here, so a name made only of spaces counts as blank in onEnterPressed.
     */
    fun onNameChanged(value: String) {
        name = value.trim()
    }

    fun onEmailChanged(value: String) {
        email = value.trim()
    }

    fun onEnterPressed() {
        if (name.isBlank()) viewState.showNameError()
        if (email.isBlank()) viewState.showEmailError()
        // Both checks run before this return, so a user with both fields empty sees both errors at
        // once.
        if (name.isBlank() || email.isBlank()) return
        connect(interactor.quickRegistration(name, email)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { viewState.showProgress(true) }
            .doAfterTerminate { viewState.showProgress(false) }
            .subscribe({
                // The new account stays inactive until the mail is confirmed; the inactive-profile
                // screen shows this address and resends the mail to it.
                currentUserHolder.userId = it.user.id
                currentUserHolder.emailInactive = email
                flowRouter.newRootFlow(Screens.mainFlowScreen)
            }, { e ->
                when {
                    e is ApiErrorDto && e.emailUsed ->
                        messageNotifier.send(resourceManager.getString(R.string.login_fragment_email_used))
                    e is ApiErrorDto && e.emailNotValid ->
                        messageNotifier.send(resourceManager.getString(R.string.login_fragment_email_not_valid))
                    else -> errorHandler.proceed(e) { messageNotifier.send(it) }
                }
            }))
    }

    fun onPrivacyClick() {
        viewState.openUrl("https://app.messenger.example/static/html/documents/privacy-policy.html")
    }

    fun onTermsClick() {
        viewState.openUrl("https://app.messenger.example/static/html/documents/tos.html")
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
