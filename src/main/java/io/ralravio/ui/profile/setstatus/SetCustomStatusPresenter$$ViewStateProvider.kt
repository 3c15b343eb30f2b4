/*
 * Lets Moxy create the queued view state used by SetCustomStatusPresenter.
 */
package io.ralravio.ui.profile.setstatus

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SetCustomStatusPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `SetCustomStatusView$$State`()
}
