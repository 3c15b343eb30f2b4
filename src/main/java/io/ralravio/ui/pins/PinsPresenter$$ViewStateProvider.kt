/*
 * Supplies Moxy with the view-state class that buffers commands for the pins screen.
 */
package io.ralravio.ui.pins

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PinsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PinsView$$State`()
}
