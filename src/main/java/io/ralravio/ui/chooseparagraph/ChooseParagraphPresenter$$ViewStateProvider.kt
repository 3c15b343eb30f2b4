package io.ralravio.ui.chooseparagraph

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this class by name
class `ChooseParagraphPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A fresh state per presenter keeps commands for views that attach later.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `ChooseParagraphView$$State`()
}
