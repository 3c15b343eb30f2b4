/*
 * Records and forwards drawBookmarks calls for Moxy, so a view that attaches later still receives
 * the most recent list.
 */
package io.ralravio.ui.bookmarks

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `BookmarksView$$State` : MvpViewState<BookmarksView>(), BookmarksView {

    override fun drawBookmarks(posts: List<Any>) {
        val command = DrawBookmarksCommand(posts)
        // The command is recorded before the no-view check, so it is kept for replay even when no
        // view is attached. The AddToEndSingle strategy removes any earlier drawBookmarks command
        // from the queue, leaving only the latest list.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.drawBookmarks(posts)
        }
        viewCommands.afterApply(command)
    }

    inner class DrawBookmarksCommand(
        val posts: List<Any>
    ) : ViewCommand<BookmarksView>("drawBookmarks", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: BookmarksView) {
            mvpView.drawBookmarks(posts)
        }
    }

}
