package io.ralravio.ui.chat

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by its generated class name
class `ChatPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call creates a new view state instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChatView$$State`()
    }
}
