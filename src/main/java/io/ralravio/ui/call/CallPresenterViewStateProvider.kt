/*
 * Gives Moxy a new CallView$$State whenever the presenter needs a view state.
 */
package io.ralravio.ui.call

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CallPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CallView$$State`()
    }
}
