/*
 * Gives Moxy a new StartPMView$$State on each getViewState call for StartPMPresenter.
 */
package io.ralravio.ui.startpm

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `StartPMPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `StartPMView$$State`()
    }
}
