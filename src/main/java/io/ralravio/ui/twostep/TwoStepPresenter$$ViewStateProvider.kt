/*
 * Supplies Moxy with a new TwoStepView$$State to serve as TwoStepPresenter's viewState.
 */
package io.ralravio.ui.twostep

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TwoStepPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `TwoStepView$$State`()

}
