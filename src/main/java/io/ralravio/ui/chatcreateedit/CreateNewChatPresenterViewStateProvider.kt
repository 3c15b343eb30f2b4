/*
 * Supplies Moxy with a new `CreateNewChatView$$State` that sits between CreateNewChatPresenter and
 * its views.
 */
package io.ralravio.ui.chatcreateedit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CreateNewChatPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CreateNewChatView$$State`()
    }
}
