/*
 * Keeps the emailed confirmation code and, on submit, has ProfileRepository delete the profile
 * with it, clears local auth data and switches to the auth flow. The chain runs on the io
 * scheduler and delivers on the ui scheduler. A failure at any step goes to ErrorHandler, whose
 * message is shown through SystemMessageNotifier.
 */
package io.ralravio.ui.profile.deleteprofile

import io.ralravio.core.data.auth.repository.AuthRepository
import io.ralravio.core.data.profile.repository.ProfileRepository
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import io.reactivex.Single

import javax.inject.Inject

class DeleteProfileConfirmPresenter @Inject constructor(
    private val flowRouter: FlowRouter,
    private val errorHandler: ErrorHandler,
    private val schedulers: SchedulersProvider,
    private val profileRepository: ProfileRepository,
    private val authRepository: AuthRepository,
    private val systemMessageNotifier: SystemMessageNotifier
) : BasePresenter<DeleteProfileView>() {

    /**
     * Starts empty, so tapping submit before any edit sends an empty string.
     */
    private var confirmationCode: String = ""

    fun onConfirmationCodeEdit(code: String) {
        confirmationCode = code
    }

    fun submitCodeAndDeleteProfile() {
        profileRepository.submitCodeAndDeleteProfile(confirmationCode)
            // The profile is gone, so local auth data is dropped before returning to the auth flow
            .flatMap { Single.fromCallable { authRepository.clearAuthData() } }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    // Reached only when both the deletion and clearAuthData succeed.
                    flowRouter.newRootFlow(Screens.authFlowScreen)
                },
                {
                    // Any error from the repository call or from clearAuthData ends up here, and
                    // the lambda passes the resulting text to the notifier.
                    errorHandler.proceed(it) { message -> systemMessageNotifier.send(message) }
                }
            ).connect()
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
