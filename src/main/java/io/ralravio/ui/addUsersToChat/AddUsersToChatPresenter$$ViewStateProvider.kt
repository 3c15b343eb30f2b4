/*
 * Supplies the presenter's view state: each call returns a new AddUsersToChatView$$State command
 * queue.
 */
package io.ralravio.ui.addUsersToChat

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AddUsersToChatPresenter$$ViewStateProvider`
    : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AddUsersToChatView$$State`()
    }
}
