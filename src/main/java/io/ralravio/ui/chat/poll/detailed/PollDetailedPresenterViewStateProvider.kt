/*
 * Gives Moxy a new PollDetailedView$$State each time PollDetailedPresenter needs a view state.
 */
package io.ralravio.ui.chat.poll.detailed

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PollDetailedPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PollDetailedView$$State`()
    }
}
