/*
 * Handles actions on the invite details screen for the invite injected through InviteBundle.
 * Copying puts the invite link on the clipboard and posts a message. Removing deletes the invite
 * by key on the io scheduler and then leaves the flow, while back leaves the flow at once.
 */
package io.ralravio.ui.invites.details

import io.ralravio.core.data.clipboard.ClipboardRepository
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.core.system.message.SystemMessageNotifier
import javax.inject.Inject
import timber.log.Timber

class InvitePresenter
@Inject
constructor(
    private val flowRouter: FlowRouter,
    private val bundle: InviteBundle,
    private val systemMessageNotifier: SystemMessageNotifier,
    private val interactor: InviteInteractor,
    private val schedulers: SchedulersProvider,
    private val clipboardRepository: ClipboardRepository
) : BasePresenter<InviteView>() {

    private val invite = bundle.invite

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
    }

    fun onCopyInvite() {
        clipboardRepository.copy("invite", invite.link)
        systemMessageNotifier.send("Copied invite link")
    }

    // doFinally calls exit after either success or error, so the screen closes both ways. Errors
    // are only logged with Timber, and the success handler does nothing.
    fun onRemoveInvite() {
        interactor
            .removeContactsInvite(invite.key)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doFinally {
                flowRouter.exit()
            }
            .subscribe({
            }, Timber::e)
            .connect()
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
