package io.ralravio.ui.date

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by its generated name
class `DateTimePresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a fresh state, so no queued commands carry over between instances.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DateTimeView$$State`()
    }

}
