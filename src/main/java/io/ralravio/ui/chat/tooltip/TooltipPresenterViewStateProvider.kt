/*
 * Supplies Moxy with a new `TooltipView$$State` that sits between TooltipPresenter and its views.
 */
package io.ralravio.ui.chat.tooltip

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `TooltipPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `TooltipView$$State`()
    }
}
