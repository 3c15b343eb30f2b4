/*
 * Supplies Moxy with a new RemindersView state object each time a view state is requested.
 */
package io.ralravio.ui.reminders

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RemindersPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `RemindersView$$State`()
}
