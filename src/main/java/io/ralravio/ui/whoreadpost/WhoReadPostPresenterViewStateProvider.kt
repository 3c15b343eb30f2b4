/*
 * Gives Moxy a new WhoReadPostView$$State whenever WhoReadPostPresenter needs a view state.
 */
package io.ralravio.ui.whoreadpost

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `WhoReadPostPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `WhoReadPostView$$State`()
    }
}
