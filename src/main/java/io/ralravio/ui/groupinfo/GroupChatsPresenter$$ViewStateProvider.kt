/*
 * Gives Moxy a new GroupChatsView$$State as the view state for GroupChatsPresenter.
 */
package io.ralravio.ui.groupinfo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `GroupChatsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `GroupChatsView$$State`()
}
