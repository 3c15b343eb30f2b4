/*
 * Gives Moxy a fresh ProfileInactiveView$$State as the view state for ProfileInactivePresenter.
 */
package io.ralravio.ui.profile.inactive

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProfileInactivePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProfileInactiveView$$State`()
    }
}
