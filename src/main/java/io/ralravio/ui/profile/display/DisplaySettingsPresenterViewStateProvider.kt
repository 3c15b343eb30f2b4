package io.ralravio.ui.profile.display

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by the presenter's class name plus "$$ViewStateProvider".
class `DisplaySettingsPresenter$$ViewStateProvider` :
    ViewStateProvider() {
    /**
     * Returns a new state object on every call.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DisplaySettingsView$$State`()
    }
}
