/*
 * Gives the presenter a new `AddUserNoteView$$State` instance as its view state.
 */
package io.ralravio.ui.userinfo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddUserNotePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `AddUserNoteView$$State`()
}
