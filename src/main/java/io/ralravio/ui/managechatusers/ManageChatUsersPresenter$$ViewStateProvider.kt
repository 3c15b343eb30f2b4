/*
 * Supplies Moxy with a new ManageChatUsersView$$State each time it asks for the presenter's view
 * state.
 */
package io.ralravio.ui.managechatusers

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ManageChatUsersPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ManageChatUsersView$$State`()
}
