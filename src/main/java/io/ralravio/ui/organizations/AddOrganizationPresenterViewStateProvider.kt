/*
 * Gives Moxy the view state for AddOrganizationPresenter, building a new
 * AddOrganizationView$$State on each call.
 */
package io.ralravio.ui.organizations

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddOrganizationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AddOrganizationView$$State`()
    }
}
