/*
 * Implements the view contract by turning each call into a command, queueing it and passing it to
 * every attached view. Each method builds a command and hands it to the queue before delivery. If
 * no view is attached, it returns early, so the queued command waits to be replayed. Otherwise it
 * calls each view and then tells the queue the command was applied. The inner command classes
 * store the argument so it can be replayed onto a view that attaches later.
 */
package io.ralravio.ui.whoreadpost

import io.ralravio.core.model.user.WhoReadShortUser
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

// Moxy locates the view state by the "$$State" class name
class `WhoReadPostView$$State` : MvpViewState<WhoReadPostView>(), WhoReadPostView {

    override fun showWho(userWhoReads: List<WhoReadShortUser>) {
        val command = ShowWhoCommand(userWhoReads)
        viewCommands.beforeApply(command)

        // The queue has already recorded the command, so returning here delays it without dropping
        // it.
        if (hasNotView()) {
            return
        }

        views.forEach { it.showWho(userWhoReads) }

        viewCommands.afterApply(command)
    }

    /**
     * The tag and strategy class let the queue find and replace an earlier showWho command instead
     * of piling up copies.
     */
    inner class ShowWhoCommand internal constructor(
        val userWhoReads: List<WhoReadShortUser>
    ) : ViewCommand<WhoReadPostView>(
        "showWho", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: WhoReadPostView) {
            mvpView.showWho(userWhoReads)
        }
    }

    override fun showEmpty(show: Boolean) {
        val command = ShowEmptyCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showEmpty(show) }

        viewCommands.afterApply(command)
    }

    inner class ShowEmptyCommand internal constructor(
        val show: Boolean
    ) : ViewCommand<WhoReadPostView>(
        "showEmpty", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: WhoReadPostView) {
            mvpView.showEmpty(show)
        }
    }

    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showLoading(show) }

        viewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand internal constructor(
        val show: Boolean
    ) : ViewCommand<WhoReadPostView>(
        "showLoading", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(mvpView: WhoReadPostView) {
            mvpView.showLoading(show)
        }
    }
}
