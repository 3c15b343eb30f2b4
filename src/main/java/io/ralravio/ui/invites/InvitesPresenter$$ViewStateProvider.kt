/*
 * Gives Moxy a new InvitesView$$State whenever it asks for this presenter's view state.
 */
package io.ralravio.ui.invites

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InvitesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `InvitesView$$State`()
    }
}
