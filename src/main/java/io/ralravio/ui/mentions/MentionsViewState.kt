/*
 * Implements MentionsView as a Moxy view state that turns every call into a command object. Each
 * method queues its command and stops early when no view is attached, so the command waits for a
 * later attach. Otherwise it calls each attached view and then lets the queue settle the command.
 * Command classes keep the call's arguments so that apply can replay the call onto a view that
 * attaches later.
 */
package io.ralravio.ui.mentions

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Records each view call as a command and forwards it to every attached view.
public class `MentionsView$$State` : MvpViewState<MentionsView>(), MentionsView {

    public override fun setMentionsData(list: List<Any>) {
        val command = SetMentionsDataCommand(list)
        viewCommands.beforeApply(command)
        // The command is already queued, so returning here still lets a view that attaches later
        // receive it.
        if (hasNotView()) return

        views.forEach { it.setMentionsData(list) }

        // For one-execution commands this removes the delivered command, so a filter selection is
        // never replayed.
        viewCommands.afterApply(command)
    }

    /**
     * Under the add-to-end-single strategy, a new data command replaces any queued one, so only
     * the latest list is replayed.
     */
    inner class SetMentionsDataCommand(val list: List<Any>) :
        ViewCommand<MentionsView>("setMentionsData", AddToEndSingleStrategy::class.java) {
        public override fun apply(mvpView: MentionsView) {
            mvpView.setMentionsData(list)
        }
    }

    public override fun selectFilterAll() {
        val command = SelectFilterAllCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.selectFilterAll() }

        viewCommands.afterApply(command)
    }

    inner class SelectFilterAllCommand :
        ViewCommand<MentionsView>("selectFilterAll", OneExecutionStateStrategy::class.java) {
        public override fun apply(mvpView: MentionsView) {
            mvpView.selectFilterAll()
        }
    }

    public override fun selectFilterUnread() {
        val command = SelectFilterUnreadCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.selectFilterUnread() }

        viewCommands.afterApply(command)
    }

    inner class SelectFilterUnreadCommand :
        ViewCommand<MentionsView>("selectFilterUnread", OneExecutionStateStrategy::class.java) {
        public override fun apply(mvpView: MentionsView) {
            mvpView.selectFilterUnread()
        }
    }

    public override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        views.forEach { it.showProgress(show) }

        viewCommands.afterApply(command)
    }

    inner class ShowProgressCommand(val show: Boolean) :
        ViewCommand<MentionsView>("showProgress", AddToEndSingleStrategy::class.java) {
        public override fun apply(mvpView: MentionsView) {
            mvpView.showProgress(show)
        }
    }
}
