/*
 * Gives Moxy the view state for InvitePresenter, a new InviteView$$State on each request.
 */
package io.ralravio.ui.invites.details

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InvitePresenter$$ViewStateProvider` :
    ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `InviteView$$State`()
    }
}
