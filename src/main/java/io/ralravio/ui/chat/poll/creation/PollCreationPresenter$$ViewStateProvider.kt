/*
 * Supplies the Moxy view state for PollCreationPresenter, returning a new PollCreationView$$State
 * on every call.
 */
package io.ralravio.ui.chat.poll.creation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PollCreationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PollCreationView$$State`()
    }
}
