/*
 * Sends the bundle's QR link to the view on first attach, and exits the flow on back.
 */
package io.ralravio.ui.invites.qr

import io.ralravio.core.presentation.flow.FlowRouter
import io.ralravio.core.presentation.mvp.BasePresenter
import javax.inject.Inject

class InviteQrPresenter @Inject constructor(
    private val flowRouter: FlowRouter,
    private val bundle: InviteQrBundle
) : BasePresenter<InviteQrView>() {

    /**
     * Throws when the presenter is created if the bundle carries no link.
     */
    private val link = bundle.inviteQrLink!!

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showQR(link)
    }

    fun onBackPressed() {
        flowRouter.exit()
    }

}
