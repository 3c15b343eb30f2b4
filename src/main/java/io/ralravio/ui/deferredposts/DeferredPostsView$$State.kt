/*
 * Queues goToSendTabToEdit under the one-execution strategy and forwards it to attached views, so
 * a request made while no view is attached is delivered once on the next attach.
 */
package io.ralravio.ui.deferredposts

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `DeferredPostsView$$State` : MvpViewState<DeferredPostsView>(), DeferredPostsView {
    override fun goToSendTabToEdit() {
        val command = GoToSendTabToEditCommand()
        viewCommands.beforeApply(command)
        // With no view attached, the command stays in the queue that beforeApply filled, ready to
        // be replayed.
        if (hasNotView()) return
        views.forEach { it.goToSendTabToEdit() }
        viewCommands.afterApply(command)
    }

    inner class GoToSendTabToEditCommand : ViewCommand<DeferredPostsView>("goToSendTabToEdit", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DeferredPostsView) {
            mvpView.goToSendTabToEdit()
        }
    }
}
