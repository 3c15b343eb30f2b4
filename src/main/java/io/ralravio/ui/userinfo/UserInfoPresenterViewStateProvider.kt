/*
 * Hands Moxy a new UserInfoView$$State each time the presenter's view state is requested.
 */
package io.ralravio.ui.userinfo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `UserInfoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `UserInfoView$$State`()
    }
}
