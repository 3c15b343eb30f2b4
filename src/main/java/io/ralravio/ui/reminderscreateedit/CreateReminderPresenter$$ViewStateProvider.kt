/*
 * Provides the presenter's view state as a new CreateReminderView$$State instance.
 */
package io.ralravio.ui.reminderscreateedit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CreateReminderPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `CreateReminderView$$State`()
}
