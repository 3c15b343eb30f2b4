/*
 * Keeps the reminders view state. Each call becomes a command that is recorded before it reaches
 * any attached views, so views that attach later get a replay. Both commands use
 * AddToEndSingleStrategy, which keeps only the latest command of each name. A new view therefore
 * receives just the last list and the last loading flag.
 */
package io.ralravio.ui.reminders

import io.ralravio.core.data.reminder.ReminderItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `RemindersView$$State` : MvpViewState<RemindersView>(), RemindersView {
    override fun showReminders(reminders: List<ReminderItem>) {
        val command = ShowRemindersCommand(reminders)
        viewCommands.beforeApply(command)
        // With no view attached, the command stays stored and only delivery is skipped.
        if (hasNotView()) return
        views.forEach { it.showReminders(reminders) }
        viewCommands.afterApply(command)
    }

    inner class ShowRemindersCommand(val reminders: List<ReminderItem>) : ViewCommand<RemindersView>("showReminders", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RemindersView) {
           mvpView.showReminders(reminders)
        }
    }

    override fun showLoading(show: Boolean) {
        val command = ShowLoadingCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showLoading(show) }
        viewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand(val show: Boolean) : ViewCommand<RemindersView>("showLoading", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RemindersView) {
            mvpView.showLoading(show)
        }
    }
}
