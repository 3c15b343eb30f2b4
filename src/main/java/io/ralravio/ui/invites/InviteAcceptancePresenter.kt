/*
 * Lets a user accept or decline the invite whose key comes from InviteAcceptanceBundle. When the
 * view first attaches, it drops a pending invite app link and loads the invite info. The view
 * shows that info unless the invite is the user's own or the lookup fails. Accepting replaces this
 * screen with the accepted screen, and declining or going back exits the flow.
 */
package io.ralravio.ui.invites

import io.ralravio.core.navigation.flow.FlowNavigator
import io.ralravio.data.contacts.ContactsRepository
import io.ralravio.ui.global.BasePresenter
import io.ralravio.utils.InviteAppLink
import javax.inject.Inject
import la.InvitationRepository
import oa.CurrentUserHolder
import p9.Screens
import timber.log.Timber
import v9.AnalyticsTracker

class InviteAcceptancePresenter @Inject constructor(
    private val flowRouter: FlowNavigator,
    private val bundle: InviteAcceptanceBundle,
    private val shareWrapper: InvitationRepository,
    private val contactsRepository: ContactsRepository,
    private val currentUserHolder: CurrentUserHolder,
    private val schedulers: AnalyticsTracker
) : BasePresenter<InviteAcceptanceView>() {

    /**
     * The bundle must hold a non-null invite key, or creating the presenter throws a
     * NullPointerException.
     */
    private val inviteKey = bundle.inviteKey!!

    private fun getInfo(key: String) {
        contactsRepository.getInviteAcceptanceInfo(key).z(schedulers.io())
            .u(schedulers.ui()).x({
                // A null result leaves the view as it is.
                if (it != null) {
                    // An invite sent by the current user gets ownInvite instead of its details.
                    if (currentUserHolder.getUserId() == it.inviter_id) {
                        viewState.ownInvite()
                    } else {
                        viewState.showInfo(it)
                    }
                }
            }, {
                // Any lookup error is shown as a missing invite and then logged.
                viewState.inviteNotFound()
                Timber.e(it)
            }).connect()
    }

    fun acceptInvite() {
        contactsRepository.acceptInvite(inviteKey)
            .z(schedulers.io())
            .u(schedulers.ui())
            .j { flowRouter.replaceScreen(Screens.inviteAcceptedScreen()) }
            .x({}, {
                Timber.e(it)
            }).connect()
    }

    fun declineInvite() {
        contactsRepository.declineInvite(inviteKey)
            .z(schedulers.io())
            .u(schedulers.ui())
            .j { flowRouter.exit() }
            .x({}, {
                Timber.e(it)
            }).connect()
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Only an InviteAppLink is cleared, and other kinds of pending link are left in place.
        if (shareWrapper.getAppLink() is InviteAppLink) {
            shareWrapper.setAppLink(null)
        }
        getInfo(inviteKey)
    }
}
