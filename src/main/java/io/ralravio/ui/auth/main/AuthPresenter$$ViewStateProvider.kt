/*
 * Supplies Moxy with a fresh AuthView state that records and replays view commands.
 */
package io.ralravio.ui.auth.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AuthPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `AuthView$$State`()
}
