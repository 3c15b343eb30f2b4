/*
 * Gives Moxy a fresh ChangeLanguageView$$State to hold each ChangeLanguagePresenter's view
 * commands.
 */
package io.ralravio.ui.profile.language

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChangeLanguagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ChangeLanguageView$$State`()
}
