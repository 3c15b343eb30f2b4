/*
 * Supplies a new OrganizationsListView$$State each time a view state is requested for the
 * organizations list presenter.
 */
package io.ralravio.ui.organizations

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OrganizationsListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OrganizationsListView$$State`()
    }
}
