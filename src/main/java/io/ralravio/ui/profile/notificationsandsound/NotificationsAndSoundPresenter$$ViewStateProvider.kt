/*
 * Gives Moxy a new NotificationsAndSoundView$$State, the queue through which the presenter's
 * viewState calls reach the view.
 */
package io.ralravio.ui.profile.notificationsandsound

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `NotificationsAndSoundPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `NotificationsAndSoundView$$State`()
}
