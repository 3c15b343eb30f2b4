/*
 * Supplies the mentions presenter's view state, creating a new MentionsView$$State on each call.
 */
package io.ralravio.ui.mentions

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MentionsPresenter$$ViewStateProvider`() : ViewStateProvider(){

    override fun getViewState(): MvpViewState<out MvpView> = `MentionsView$$State`()
}
