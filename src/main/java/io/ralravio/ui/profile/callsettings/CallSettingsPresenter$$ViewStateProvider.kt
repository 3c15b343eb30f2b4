/*
 * Gives Moxy the view-state object that buffers commands from the call settings presenter to its
 * view.
 */
package io.ralravio.ui.profile.callsettings

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CallSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CallSettingsView$$State`()
    }
}
