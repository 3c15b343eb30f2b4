/*
 * Loads the invite once, when the first view attaches, and lets the user accept or decline it.
 * Each request runs on the io scheduler, reports on the ui scheduler and is tied to the presenter
 * through connect. Accepting goes back to the main screen, declining leaves the flow whatever the
 * result, and any load failure is shown as a missing invite.
 */
package io.ralravio.ui.invites.acceptance

import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.system.message.SystemMessageNotifier
import io.ralravio.legacy.ShareWrapper
import io.ralravio.navigation.Screens
import io.ralravio.ui.global.ErrorHandler
import io.ralravio.utils.ShareInviteLink
import timber.log.Timber
import javax.inject.Inject

class InviteAcceptancePresenter @Inject constructor(
    private val interactor: InviteAcceptanceInteractor,
    private val flowRouter: FlowRouter,
    private val bundle: InviteAcceptanceBundle,
    private val shareWrapper: ShareWrapper,
    private val currentUserHolder: CurrentUserHolder,
    private val schedulers: SchedulersProvider,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier
) : BasePresenter<InviteAcceptanceView>() {

    /**
     * A null key in the bundle throws NullPointerException while the presenter is being built.
     */
    private val inviteKey: String = bundle.inviteKey!!

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Only a pending invite link is cleared from the share wrapper; other link types stay.
        if (shareWrapper.appLink is ShareInviteLink) {
            shareWrapper.appLink = null
        }

        getInfo(inviteKey)
    }

    private fun getInfo(key: String) {
        connect(
            interactor
                .getInviteAcceptanceInfo(key)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    { info ->
                        info?.also {
                            // When the current user sent the invite, the own-invite state is shown
                            // instead of the details.
                            if (currentUserHolder.userId == it.inviterId) {
                                viewState.ownInvite()
                            } else {
                                viewState.showInfo(it)
                            }
                        }
                    },
                    {
                        // Any load error, not only a missing invite, is shown as not found.
                        viewState.inviteNotFound()
                        Timber.e(it)
                    }
                )
        )
    }

    fun acceptInvite() {
        connect(
            interactor
                .acceptInvite(inviteKey)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    {
                        // Success returns the flow to the main screen.
                        flowRouter.backTo(Screens.mainScreen)
                    },
                    {
                        // On failure the handled message is sent to the system notifier and the
                        // screen stays, so the user can try again.
                        errorHandler.proceed(it) { msg -> systemMessageNotifier.send(msg) }
                        Timber.e(it)
                    }
                )
        )
    }

    fun declineInvite() {
        connect(
            interactor
                .declineInvite(inviteKey)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doFinally {
                    // doFinally exits on success and on error alike, so a failed decline is only
                    // logged.
                    flowRouter.exit()
                }
                .subscribe(
                    {},
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
