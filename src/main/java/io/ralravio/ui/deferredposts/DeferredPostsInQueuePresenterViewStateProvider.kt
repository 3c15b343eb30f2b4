package io.ralravio.ui.deferredposts

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by its generated name.
class `DeferredPostsInQueuePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Every call returns a new state instance; nothing is cached here.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DeferredPostsInQueueView$$State`()
    }
}
