/*
 * Gives Moxy this presenter's view state, a new StartConversationView$$State on each call.
 */
package io.ralravio.ui.startconversation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `StartConversationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `StartConversationView$$State`()
    }

}
