/*
 * Gives Moxy a new ChatsView$$State each time the chat list view state is requested.
 */
package io.ralravio.ui.chats

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ChatsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChatsView$$State`()
    }
}
