/*
 * Supplies a new PasswordRecoverStep2View state object each time a view state for this presenter
 * is requested.
 */
package io.ralravio.ui.passwordrecovery

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `PasswordRecoveryStep2Presenter$$ViewStateProvider` :
    ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PasswordRecoverStep2View$$State`()
    }
}
