/*
 * Supplies the presenter's view state, so every call the presenter makes on the view goes through
 * the State class below.
 */
package io.ralravio.ui.deferredposts.queue

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DeferredPostsInQueuePresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `DeferredPostsInQueueView$$State`()
    }
}
