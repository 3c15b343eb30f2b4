/*
 * Supplies StatusesView$$State as the view state for StatusesPresenter.
 */
package io.ralravio.ui.profile.statuses

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `StatusesPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `StatusesView$$State`()
    }
}
