/*
 * Gives Moxy the view state for MiniCallPresenter, a new MiniCallView$$State on every call.
 */
package io.ralravio.ui.call.mini

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this class by name
class `MiniCallPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView>? {
        return `MiniCallView$$State`()
    }
}
