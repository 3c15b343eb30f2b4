/*
 * Records each PollCreationView call as a command and forwards it to every attached view, so that
 * the last UI state can be replayed. Each override builds a command and registers it with
 * viewCommands.beforeApply. It stops there if no view is attached; otherwise it calls the same
 * method on all views and then calls afterApply. Under AddToEndSingleStrategy, a new command drops
 * any queued command of the same class and goes to the end, so a view that attaches later sees
 * only the latest call of each kind.
 */
package io.ralravio.ui.chat.poll.creation

import io.ralravio.core.model.post.items.PollItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `PollCreationView$$State` : MvpViewState<PollCreationView>(), PollCreationView {

    inner class ShowOptionsCommand(val list: List<PollItem>) :
        ViewCommand<PollCreationView>("showOptions", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PollCreationView) {
            mvpView.showOptions(list)
        }
    }

    /**
     * Carries no data, and under this strategy it stays queued, so the error is shown again on
     * every view that attaches later.
     */
    inner class ShowEmptyQuestionErrorCommand :
        ViewCommand<PollCreationView>("showEmptyQuestionError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PollCreationView) {
            mvpView.showEmptyQuestionError()
        }
    }

    /**
     * Show and hide are separate classes, so both can sit in the queue and their order decides
     * what is replayed: show, hide, show leaves hide then show, and a new view ends with the
     * button shown.
     */
    inner class ShowAddButtonCommand :
        ViewCommand<PollCreationView>("showAddButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PollCreationView) {
            mvpView.showAddButton()
        }
    }

    inner class HideAddButtonCommand :
        ViewCommand<PollCreationView>("hideAddButton", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PollCreationView) {
            mvpView.hideAddButton()
        }
    }

    /**
     * Keeps only the latest amount for replay.
     */
    inner class ShowAvailableOptionsAmountCommand(val amount: Int) :
        ViewCommand<PollCreationView>("showAvailableOptionsAmount", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: PollCreationView) {
            mvpView.showAvailableOptionsAmount(amount)
        }
    }

    override fun showOptions(list: List<PollItem>) {
        val command = ShowOptionsCommand(list)
        // Registered before the view check, so the call is remembered even while no view is
        // attached and is applied when one attaches.
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showOptions(list) }
        viewCommands.afterApply(command)
    }

    override fun showEmptyQuestionError() {
        val command = ShowEmptyQuestionErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showEmptyQuestionError() }
        viewCommands.afterApply(command)
    }

    override fun showAddButton() {
        val command = ShowAddButtonCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showAddButton() }
        viewCommands.afterApply(command)
    }

    override fun hideAddButton() {
        val command = HideAddButtonCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.hideAddButton() }
        viewCommands.afterApply(command)
    }

    override fun showAvailableOptionsAmount(amount: Int) {
        val command = ShowAvailableOptionsAmountCommand(amount)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach { it.showAvailableOptionsAmount(amount) }
        viewCommands.afterApply(command)
    }
}
