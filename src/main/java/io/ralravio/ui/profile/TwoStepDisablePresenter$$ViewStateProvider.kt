/*
 * Gives Moxy the view-state object that buffers commands from the two-step disable presenter to
 * its view.
 */
package io.ralravio.ui.profile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TwoStepDisablePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `TwoStepDisableView$$State`()
    }
}
