/*
 * Supplies this presenter's view state: each getViewState call returns a new ShareView$$State.
 */
package io.ralravio.ui.share

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SharePresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ShareView$$State`()
    }
}
