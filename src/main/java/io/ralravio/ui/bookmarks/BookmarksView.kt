/*
 * Defines the screen's single render command; the newest list replaces earlier queued ones.
 */
package io.ralravio.ui.bookmarks

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface BookmarksView : MvpView {

    @AddToEndSingle
    fun drawBookmarks(posts: List<Any>)

}
