/*
 * Gives Moxy a new DisableViaSmsCodeView$$State on each call, which DisableViaSmsCodePresenter
 * then uses as its viewState.
 */
package io.ralravio.ui.twostep

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DisableViaSmsCodePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `DisableViaSmsCodeView$$State`()

}
