/*
 * Supplies the Moxy view state for the presenter, which records view commands and replays them to
 * a reattached view.
 */
package io.ralravio.ui.invites.acceptance

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `InviteAcceptancePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `InviteAcceptanceView$$State`()
    }
}
