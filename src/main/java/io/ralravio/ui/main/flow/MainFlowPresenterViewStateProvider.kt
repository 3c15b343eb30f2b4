/*
 * Gives Moxy a new MainFlowView$$State to serve as MainFlowPresenter's view state.
 */
package io.ralravio.ui.main.flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MainFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MainFlowView$$State`()
}
