/*
 * Gives Moxy a new SetYourPasswordView$$State each time it asks for this presenter's view state.
 */
package io.ralravio.ui.profile.changepassword.setyours

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SetYourPasswordPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SetYourPasswordView$$State`()
}
