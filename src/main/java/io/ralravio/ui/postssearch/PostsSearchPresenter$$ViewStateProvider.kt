/*
 * Supplies Moxy with a new PostsSearchView$$State on each getViewState call.
 */
package io.ralravio.ui.postssearch

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PostsSearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PostsSearchView$$State`()
    }
}
