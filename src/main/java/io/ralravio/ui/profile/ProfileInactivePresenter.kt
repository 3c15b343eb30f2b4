/*
 * Backs the screen for a user whose account is not yet active. On first attach it shows the avatar
 * and the stored inactive email. Logout and resending the activation email run on the io scheduler
 * and report back on the main scheduler. Failures go through errorHandler.
 */
package io.ralravio.ui.profile

import io.ralravio.core.navigation.flow.FlowNavigator
import io.ralravio.data.interactor.auth.AuthInteractor
import io.ralravio.data.url.UrlConfig
import io.ralravio.ui.global.BasePresenter
import io.ralravio.ui.global.ErrorHandler
import auth.CurrentUserHolder
import navigation.Screens
import schedulers.AnalyticsTracker
import notifier.InviteSettings
import javax.inject.Inject

class ProfileInactivePresenter @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val authHolder: CurrentUserHolder,
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowNavigator,
    private val systemMessageNotifier: InviteSettings,
    private val currentUserHolder: CurrentUserHolder,
    private val urlConfig: UrlConfig,
    private val schedulers: AnalyticsTracker

) : BasePresenter<ProfileInactiveView>() {


    fun onBackPressed() {
        // Back goes to the onboarding screen, not to whatever screen came before.
        flowRouter.navigateBack(Screens.onboardingScreen())
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // With fileHost H and userId 42 the URL is "H/new/avatar/user/42/200".
        viewState.showAvatar(
            "${urlConfig.fileHost}/new/avatar/user/${currentUserHolder.userId}/200"
        )
        viewState.showEmail(authHolder.emailInactive)
    }

    fun onLogoutClick() {
        // On success the login screen opens. On failure errorHandler gets a callback that shows
        // its message through systemMessageNotifier.
        authInteractor.logout()
            .z(schedulers.ioScheduler())
            .u(schedulers.mainScheduler())
            .x({
                flowRouter.navigateTo(Screens.loginScreen())
            }, { e ->
                errorHandler.proceed(e) {
                    systemMessageNotifier.show(it)
                }
            })
            .connect()
    }

    fun resendEmail() {
        // Resends to the same emailInactive shown on attach. Unlike logout, a failure goes to
        // errorHandler without a notifier callback.
        authInteractor.resendActivationEmail(authHolder.emailInactive)
            .z(schedulers.ioScheduler())
            .u(schedulers.mainScheduler())
            .x({
                systemMessageNotifier.show("Email sent")
            }, { e ->
                errorHandler.proceed(e)
            })
            .connect()
    }

}
