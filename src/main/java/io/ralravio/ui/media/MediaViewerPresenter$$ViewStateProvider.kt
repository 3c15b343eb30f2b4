/*
 * Supplies Moxy with a new MediaViewerView$$State as the view state for MediaViewerPresenter.
 */
package io.ralravio.ui.media

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MediaViewerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MediaViewerView$$State`()
    }
}
