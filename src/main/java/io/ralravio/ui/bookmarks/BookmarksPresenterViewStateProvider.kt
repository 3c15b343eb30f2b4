/*
 * Supplies the Moxy view state for the bookmarks presenter, creating a new BookmarksView$$State on
 * each call.
 */
package io.ralravio.ui.bookmarks

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BookmarksPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `BookmarksView$$State`()
}
