/*
 * Shows a QR code for the invite link from InviteQrBundle once the view first attaches, and back
 * exits the flow.
 */
package io.ralravio.ui.invites

import io.ralravio.core.navigation.flow.FlowNavigator
import io.ralravio.ui.global.BasePresenter
import javax.inject.Inject

class InviteQrPresenter @Inject constructor(
    private val flowRouter: FlowNavigator,
    private val bundle: InviteQrBundle,
) : BasePresenter<InviteQrView>() {

    /**
     * A null link in the bundle makes construction throw a NullPointerException.
     */
    private val link = bundle.inviteQrLink!!

    fun onBackPressed() {
        flowRouter.exit()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showQR(link)
    }
}
