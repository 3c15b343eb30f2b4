/*
 * Supplies Moxy with a new PasswordRecoverStep3View$$State each time a view state is requested for
 * PasswordRecoveryStep3Presenter.
 */
package io.ralravio.ui.passwordrecovery

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PasswordRecoveryStep3Presenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        `PasswordRecoverStep3View$$State`()
}
