/*
 * Gives Moxy a new InviteQrView$$State each time it asks for InviteQrPresenter's view state.
 */
package io.ralravio.ui.invites.qr

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InviteQrPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView>? = `InviteQrView$$State`()

}
