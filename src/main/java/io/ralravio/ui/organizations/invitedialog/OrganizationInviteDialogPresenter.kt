/*
 * Drives the organization invitation dialog. On first attach it loads the organization and, if the
 * organization names an inviter, that user too, and pushes both to the view state. Each of the
 * three buttons sends one request through close. On success close runs the button's extra step and
 * leaves the flow; on failure it passes the error to the error handler and the dialog stays open.
 * The field organization links the load to the accept and block buttons, so those two do nothing
 * until the load has succeeded.
 */
package io.ralravio.ui.organizations.invitedialog

import io.ralravio.core.model.organization.Organization
import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import io.ralravio.core.schedulers.SchedulersProvider
import io.ralravio.ui.global.ErrorHandler
import io.reactivex.Single
import javax.inject.Inject

class OrganizationInviteDialogPresenter @Inject constructor(
    private val flowRouter: FlowRouter,
    private val interactor: OrganizationInviteDialogInteractor,
    private val schedulers: SchedulersProvider,
    private val bundle: OrganizationInviteDialogBundle,
    private val errorHandler: ErrorHandler,
) : BasePresenter<OrganizationInviteDialogView>() {

    /**
     * Set once the local organization is loaded; the buttons need its inviter and the result.
     */
    private var organization: Organization? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        connect(interactor.getOrganization(bundle.orgId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ org ->
                organization = org
                viewState.showOrganization(org, interactor.getOrgAvatar(org))
                // The inviter can only be loaded once the organization has arrived, because its id
                // comes from it; a null inviterId skips the call, so showInviter is never sent.
                org.inviterId?.let { loadInviter(it) }
            }, { errorHandler.proceed(it) }))
    }

    private fun loadInviter(userId: Int) {
        connect(interactor.getInviterUser(userId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ viewState.showInviter(it.name.orEmpty()) }, { errorHandler.proceed(it) }))
    }

    /**
     * The chats list listens for "org_selected" and switches to the organization once it is entered.
     */
    fun onAgreementClick() {
        val org = organization ?: return
        close(interactor.acceptOrgAgreement(org.id)) { flowRouter.sendResult("org_selected", org) }
    }

    fun onRefuseClick() {
        close(interactor.quitOrg(bundle.orgId)) {}
    }

    /**
     * Without a known inviter there is nobody to block, so nothing is sent.
     */
    fun onBlockClick() {
        val inviterId = organization?.inviterId ?: return
        close(interactor.blockAndRefuse(bundle.orgId, inviterId)) {}
    }

    /**
     * onSuccess runs before flowRouter.exit, so a result is sent before the dialog leaves; an
     * error skips both and keeps the dialog.
     */
    private fun close(request: Single<Any>, onSuccess: () -> Unit) {
        connect(request
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({
                onSuccess()
                flowRouter.exit()
            }, { errorHandler.proceed(it) }))
    }

    fun onBackPressed() {
        flowRouter.exit()
    }
}
