/*
 * Gives Moxy the presenter's view state, a new UserInfoTabInfoView$$State on each call.
 */
package io.ralravio.ui.userinfo.tabs

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@Suppress("unused")
class `UserInfoTabInfoPresenter$$ViewStateProvider` :
    ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `UserInfoTabInfoView$$State`()
    }
}
