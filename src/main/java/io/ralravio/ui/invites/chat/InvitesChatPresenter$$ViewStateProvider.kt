/*
 * Tells Moxy which view state the chat-invites presenter uses: a fresh InvitesChatView$$State.
 */
package io.ralravio.ui.invites.chat

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InvitesChatPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `InvitesChatView$$State`()
}
