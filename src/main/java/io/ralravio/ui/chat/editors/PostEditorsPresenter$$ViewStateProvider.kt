/*
 * Supplies the presenter with a fresh PostEditorsView$$State that holds and replays its view
 * commands.
 */
package io.ralravio.ui.chat.editors

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PostEditorsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PostEditorsView$$State`()
    }
}
