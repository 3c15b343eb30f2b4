/*
 * Backs the screen for one existing invite taken from InviteBundle. Its link can be copied to the
 * clipboard, followed by a confirmation message, and back leaves the flow. The invite can also be
 * removed through ContactsRepository, using the io() and ui() values of schedulers. Only the
 * lambda given to j exits after removal, and errors are only logged.
 */
package io.ralravio.ui.invites

import android.content.Context
import io.ralravio.core.navigation.flow.FlowNavigator
import io.ralravio.data.clipboard.ClipboardRepository
import io.ralravio.data.contacts.ContactsRepository
import io.ralravio.ui.global.BasePresenter
import javax.inject.Inject
import timber.log.Timber
import v9.AnalyticsTracker
import y9.InviteSettings

class InvitePresenter @Inject constructor(
    private val flowRouter: FlowNavigator,
    private val bundle: InviteBundle,
    private val systemMessageNotifier: InviteSettings,
    private val contactsRepository: ContactsRepository,
    private val context: Context,
    private val schedulers: AnalyticsTracker,
    private val clipboardRepository: ClipboardRepository
) : BasePresenter<InviteView>() {

    private val invite = bundle.invite

    fun onBackPressed() {
        flowRouter.exit()
    }

    fun onCopyInvite() {
        clipboardRepository.copy("invite", invite.link)
        systemMessageNotifier.showMessage("Copied invite link")
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
    }

    fun onRemoveInvite() {
        contactsRepository.removeContactsInvite(invite.key)
            .z(schedulers.io())
            .u(schedulers.ui()).j {
                flowRouter.exit()
            }.x({
            }, {
                Timber.e(it)
            }).connect()
    }
}
