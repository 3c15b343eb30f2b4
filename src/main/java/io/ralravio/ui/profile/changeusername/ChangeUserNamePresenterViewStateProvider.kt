/*
 * Moxy calls getViewState to build the presenter's viewState, which routes calls to the view.
 */
package io.ralravio.ui.profile.changeusername

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChangeUserNamePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChangeUserNameView$$State`()
    }
}
