/*
 * Tells Moxy which view state to build for OrganizationInviteDialogPresenter: each getViewState
 * call returns a new OrganizationInviteDialogView$$State.
 */
package io.ralravio.ui.organizations.invitedialog

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OrganizationInviteDialogPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OrganizationInviteDialogView$$State`()
    }
}
