/*
 * Gives Moxy the view state for the send presenter and creates a fresh instance on each call.
 */
package io.ralravio.ui.deferredposts

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DeferredPostsSendPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DeferredPostsSendView$$State`()
    }
}
