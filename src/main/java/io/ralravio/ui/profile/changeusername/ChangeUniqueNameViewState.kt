/*
 * Routes each ChangeUniqueNameView call through Moxy's command queue: each method wraps its
 * arguments in a command, records it, forwards the call to every attached view, then marks it
 * applied. Under the one-execution strategy, a command recorded while no view is attached waits
 * and is applied to the next view that attaches, then dropped. So neither the current name nor any
 * of the four errors is shown twice.
 */
package io.ralravio.ui.profile.changeusername

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ChangeUniqueNameView$$State` : MvpViewState<ChangeUniqueNameView>(), ChangeUniqueNameView {

    override fun showCurrentUniquename(uniquename: String) {
        val command = ShowCurrentUniquenameCommand(uniquename)
        // Recording comes before the hasNotView check, so returning early leaves the command
        // queued for the next attach instead of losing it.
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showCurrentUniquename(uniquename) }
        // Under the one-execution strategy afterApply removes the command again, so a later
        // reattach does not repeat it.
        viewCommands.afterApply(command)
    }

    override fun showLengthError() {
        val command = ShowLengthErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showLengthError() }
        viewCommands.afterApply(command)
    }

    override fun showMatchRuleError() {
        val command = ShowMatchRuleErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showMatchRuleError() }
        viewCommands.afterApply(command)
    }

    override fun showAlreadyTakenError() {
        val command = ShowAlreadyTakenErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showAlreadyTakenError() }
        viewCommands.afterApply(command)
    }

    override fun showAlreadyChangedError() {
        val command = ShowAlreadyChangedErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showAlreadyChangedError() }
        viewCommands.afterApply(command)
    }

    /**
     * One-shot: applied once and not replayed, so a reattached view keeps the text typed into it.
     */
    inner class ShowCurrentUniquenameCommand constructor(val uniquename: String) :
        ViewCommand<ChangeUniqueNameView>("showCurrentUniquename", OneExecutionStateStrategy::class.java) {
        /**
         * The view state calls this when it replays a queued command to a newly attached view,
         * passing the captured name unchanged.
         */
        override fun apply(mvpView: ChangeUniqueNameView) {
            mvpView.showCurrentUniquename(uniquename)
        }
    }

    /**
     * The four error commands carry no data and differ only in their name tag and the view method
     * they call.
     */
    inner class ShowLengthErrorCommand : ViewCommand<ChangeUniqueNameView>(
        "showLengthError", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChangeUniqueNameView) {
            mvpView.showLengthError()
        }
    }

    inner class ShowMatchRuleErrorCommand : ViewCommand<ChangeUniqueNameView>(
        "showMatchRuleError", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChangeUniqueNameView) {
            mvpView.showMatchRuleError()
        }
    }

    inner class ShowAlreadyTakenErrorCommand : ViewCommand<ChangeUniqueNameView>(
        "showAlreadyTakenError", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChangeUniqueNameView) {
            mvpView.showAlreadyTakenError()
        }
    }

    inner class ShowAlreadyChangedErrorCommand : ViewCommand<ChangeUniqueNameView>(
        "showAlreadyChangedError", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: ChangeUniqueNameView) {
            mvpView.showAlreadyChangedError()
        }
    }

}
