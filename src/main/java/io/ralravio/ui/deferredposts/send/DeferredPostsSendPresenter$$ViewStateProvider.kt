/*
 * Supplies a new DeferredPostsSendView$$State each time Moxy asks for this presenter's view state.
 */
package io.ralravio.ui.deferredposts.send

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DeferredPostsSendPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DeferredPostsSendView$$State`()
    }
}
