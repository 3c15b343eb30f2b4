package io.ralravio.ui.invites

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InviteQrPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new InviteQrViewState; none is shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> = InviteQrViewState()
}
