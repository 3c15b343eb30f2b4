/*
 * Supplies Moxy with a new InviteAcceptanceViewState on each getViewState call for
 * InviteAcceptancePresenter.
 */
package io.ralravio.ui.invites

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InviteAcceptancePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = InviteAcceptanceViewState()
}
