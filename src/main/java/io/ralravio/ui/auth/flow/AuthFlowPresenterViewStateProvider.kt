/*
 * Supplies AuthFlowPresenter with the plain MvpView state, since its view declares no commands.
 */
package io.ralravio.ui.auth.flow

import moxy.MvpView
import moxy.`MvpView$$State`
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AuthFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MvpView$$State`()
}
