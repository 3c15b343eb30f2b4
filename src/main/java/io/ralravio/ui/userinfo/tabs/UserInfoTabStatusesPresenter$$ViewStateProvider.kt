package io.ralravio.ui.userinfo.tabs

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by the presenter's class name, so the name must stay as is
class `UserInfoTabStatusesPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new state that holds commands while no view is attached.
     */
    override fun getViewState(): MvpViewState<out MvpView> =
        `UserInfoTabStatusesView$$State`()
}
