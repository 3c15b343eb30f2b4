/*
 * Gives Moxy a fresh AdvancedOptionsView$$State each time the presenter needs a view state.
 */
package io.ralravio.ui.advancedoptions

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AdvancedOptionsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AdvancedOptionsView$$State`()
    }
}
