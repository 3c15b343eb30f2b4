/*
 * Supplies a new `UsersReactedView$$State` whenever a view state is requested for this presenter.
 */
package io.ralravio.ui.chat.reactions

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `UsersReactedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `UsersReactedView$$State`()
}
