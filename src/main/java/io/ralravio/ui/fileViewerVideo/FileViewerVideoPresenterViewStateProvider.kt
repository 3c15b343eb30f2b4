/*
 * Gives Moxy a new FileViewerVideoView$$State whenever it needs view state for this presenter.
 */
package io.ralravio.ui.fileViewerVideo

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FileViewerVideoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `FileViewerVideoView$$State`()
    }
}
