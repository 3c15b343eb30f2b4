/*
 * Gives Moxy a new InviteQrView$$State each time it needs the view state for InviteScanPresenter.
 */
package io.ralravio.ui.invites.qr

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InviteScanPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `InviteQrView$$State`()
    }
}
