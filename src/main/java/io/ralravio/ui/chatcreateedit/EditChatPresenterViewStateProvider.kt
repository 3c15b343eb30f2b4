/*
 * Gives Moxy a new EditChatView$$State to serve as the edit-chat presenter's viewState.
 */
package io.ralravio.ui.chatcreateedit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EditChatPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?> =
        `EditChatView$$State`()
}
