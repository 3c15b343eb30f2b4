package io.ralravio.ui.profile.settings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this class by name: presenter class name + "$$ViewStateProvider"
class `ProfileSettingsPresenter$$ViewStateProvider`:ViewStateProvider() {
    /**
     * Each call returns a new, empty command queue.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `ProfileSettingsView$$State`()
}
