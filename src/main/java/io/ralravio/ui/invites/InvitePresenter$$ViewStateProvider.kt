/*
 * Supplies Moxy with a new InviteViewState on each getViewState call for InvitePresenter.
 */
package io.ralravio.ui.invites

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InvitePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = InviteViewState()
}
