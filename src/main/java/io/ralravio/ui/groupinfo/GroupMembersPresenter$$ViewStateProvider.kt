/*
 * Supplies Moxy with a new GroupMembersView state object that records and replays view commands
 * for the presenter.
 */
package io.ralravio.ui.groupinfo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `GroupMembersPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `GroupMembersView$$State`()
}
