/*
 * Supplies Moxy with GroupInfoPresenter's view state, a new GroupInfoView$$State on each call.
 */
package io.ralravio.ui.groupinfo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GroupInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `GroupInfoView$$State`()
    }
}
