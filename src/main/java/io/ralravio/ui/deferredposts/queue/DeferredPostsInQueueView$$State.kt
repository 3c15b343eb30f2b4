/*
 * Records and relays the two view commands to the attached views and replays them to views
 * attached later. Each call wraps its arguments in a command, records it through viewCommands,
 * delivers it to every attached view, and then reports it as applied.
 */
package io.ralravio.ui.deferredposts.queue

import io.ralravio.core.model.post.items.DeferredPostItem
import io.ralravio.core.presentation.menu.MenuData
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

open class `DeferredPostsInQueueView$$State` :
    MvpViewState<DeferredPostsInQueueView>(),
    DeferredPostsInQueueView {
    open inner class SubmitListCommand(val list: List<DeferredPostItem>) :
        ViewCommand<DeferredPostsInQueueView>("submitList", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: DeferredPostsInQueueView) {
            mvpView.submitList(list)
        }
    }

    open inner class ShowPostMenuCommand(val menu: List<MenuData>) :
        ViewCommand<DeferredPostsInQueueView>("showPostMenu", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DeferredPostsInQueueView) {
            mvpView.showPostMenu(menu)
        }
    }

    override fun submitList(list: List<DeferredPostItem>) {
        val command = SubmitListCommand(list)
        // Recorded before delivery so that a call made with no view attached still reaches the
        // next view that attaches; AddToEndSingle keeps only the latest list.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.submitList(list)
        }
        viewCommands.afterApply(command)
    }

    override fun showPostMenu(menu: List<MenuData>) {
        val command = ShowPostMenuCommand(menu)
        // Under OneExecution the command waits until a view receives it, and afterApply then drops
        // it so the menu is not shown again.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showPostMenu(menu)
        }
        viewCommands.afterApply(command)
    }
}
