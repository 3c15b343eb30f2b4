package io.ralravio.ui.passwordrecovery

import moxy.MvpView
import moxy.`MvpView$$State`
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves the view state provider by this name
class `PasswordRecoveryStep1Presenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * This presenter issues no view commands, so the plain base view state is enough.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MvpView$$State`()
    }
}
