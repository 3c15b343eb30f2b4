/*
 * Drives the inactive-account profile screen. On first attach it pushes the avatar URL and the
 * inactive email to the view. User actions either call the interactor or navigate through
 * FlowRouter. Interactor calls subscribe on the io scheduler and observe on the ui scheduler, and
 * each disposable is handed to connect. Failures go through ErrorHandler.
 */
package io.ralravio.ui.profile.inactive

import io.ralravio.core.network.host.UrlConfig
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler

import javax.inject.Inject

class ProfileInactivePresenter @Inject constructor(
    private val interactor: ProfileInactiveInteractor,
    private val authHolder: CurrentUserHolder,
    private val errorHandler: ErrorHandler,
    private val flowRouter: FlowRouter,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val currentUserHolder: CurrentUserHolder,
    private val urlConfig: UrlConfig,
    private val schedulers: SchedulersProvider,
) : BasePresenter<ProfileInactiveView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // For example, fileHost "H" and userId 42 give "H/new/avatar/user/42/200".
        viewState.showAvatar("${urlConfig.fileHost}/new/avatar/user/${currentUserHolder.userId}/200")
        viewState.showEmail(authHolder.emailInactive)
    }

    fun onLogoutClick() {
        interactor.logout()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    // On success the auth flow is opened as a new root instead of being pushed
                    // onto the current flow.
                    flowRouter.newRootFlow(Screens.authFlowScreen)
                },
                {
                    // The callback's argument is sent as a system message. resendEmail below calls
                    // proceed without such a callback.
                    errorHandler.proceed(it) {
                        systemMessageNotifier.send(it)
                    }
                }
            ).apply { connect(this) }
    }

    fun resendEmail() {
        // Resends to the stored inactive email, the same value showEmail displayed, not to the
        // text field's contents.
        interactor.resendActivationEmail(authHolder.emailInactive)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(
                {
                    // Success is confirmed only with a fixed system message; nothing in the view
                    // changes.
                    systemMessageNotifier.send("Email sent")
                },
                {
                    errorHandler.proceed(it)
                }
            ).apply {
                connect(this)
            }

    }

    fun onBackPressed() {
        // Goes back to the main screen within the current flow, not just one step back.
        flowRouter.backTo(Screens.mainScreen)
    }

}
