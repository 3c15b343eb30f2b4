package io.ralravio.ui.invites

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name.
open class `InvitesChatPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Returns a fresh InvitesChatViewState on every call; nothing is cached here.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return InvitesChatViewState()
    }
}
