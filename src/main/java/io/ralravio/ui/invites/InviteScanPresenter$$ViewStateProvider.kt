/*
 * Gives Moxy a new InviteQrViewState for InviteScanPresenter, the same view state type the QR
 * screen uses.
 */
package io.ralravio.ui.invites

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InviteScanPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = InviteQrViewState()
}
