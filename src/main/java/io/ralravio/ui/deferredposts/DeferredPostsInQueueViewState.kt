/*
 * Moxy view state for the queue screen: each call is recorded as a command, forwarded to every
 * attached view, then marked as applied, so views that attach later receive whatever commands the
 * strategy kept.
 */
package io.ralravio.ui.deferredposts

import io.ralravio.data.post.domain.items.DeferredPostItem
import io.ralravio.ui.menu.MenuData
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `DeferredPostsInQueueView$$State`: MvpViewState<DeferredPostsInQueueView>(), DeferredPostsInQueueView {
    override fun submitList(list: List<DeferredPostItem>) {
        val command = SubmitListCommand(list)
        viewCommands.beforeApply(command)

        // With no view attached, the command recorded by beforeApply stays queued and is replayed
        // on attach, and afterApply is skipped.
        if(hasNotView()) return

        for(view in views) {
            view.submitList(list)
        }

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the newest submitList, so a re-attached view gets just the
     * latest list.
     */
    inner class SubmitListCommand(val list: List<DeferredPostItem>):
        ViewCommand<DeferredPostsInQueueView>(
            "submitList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DeferredPostsInQueueView) {
            mvpView.submitList(list)
        }
    }

    override fun showPostMenu(menu: List<MenuData>) {
        val command = ShowPostMenuCommand(menu)
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        for(view in views) {
            view.showPostMenu(menu)
        }

        viewCommands.afterApply(command)
    }

    /**
     * OneExecutionStateStrategy drops the menu command once it is applied, so a re-attached view
     * does not reopen an old menu.
     */
    inner class ShowPostMenuCommand(val menu: List<MenuData>):
        ViewCommand<DeferredPostsInQueueView>(
            "showPostMenu", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DeferredPostsInQueueView) {
            mvpView.showPostMenu(menu)
        }
    }
}
