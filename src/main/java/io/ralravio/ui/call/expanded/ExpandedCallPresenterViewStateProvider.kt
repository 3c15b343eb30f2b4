package io.ralravio.ui.call.expanded

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by its class name
class `ExpandedCallPresenter$$ViewStateProvider`: ViewStateProvider() {

    /**
     * Each call returns a fresh state, so no command queue is shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ExpandedCallView$$State`()
    }
}
