/*
 * Supplies Moxy with a new ChangeUniqueNameView$$State as the view state behind the presenter's
 * viewState calls.
 */
package io.ralravio.ui.profile.changeusername

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChangeUniqueNamePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ChangeUniqueNameView$$State`()

}
