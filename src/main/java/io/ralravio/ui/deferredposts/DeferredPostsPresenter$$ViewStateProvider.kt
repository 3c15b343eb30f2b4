/*
 * Supplies Moxy with the generated view state for DeferredPostsPresenter, so its view commands are
 * queued.
 */
package io.ralravio.ui.deferredposts

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DeferredPostsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `DeferredPostsView$$State`()
}
