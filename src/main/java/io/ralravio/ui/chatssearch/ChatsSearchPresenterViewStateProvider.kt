/*
 * Lets Moxy obtain a ChatsSearchView$$State as the view state for ChatsSearchPresenter.
 */
package io.ralravio.ui.chatssearch

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChatsSearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ChatsSearchView$$State`()
}
