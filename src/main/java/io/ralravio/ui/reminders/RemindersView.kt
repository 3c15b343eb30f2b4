/*
 * Declares the reminders screen's two outputs, a list and a loading flag, and each replays only
 * its latest call.
 */
package io.ralravio.ui.reminders

import io.ralravio.core.data.reminder.ReminderItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

interface RemindersView: MvpView {
    @AddToEndSingle
    fun showReminders(reminders: List<ReminderItem>)

    @AddToEndSingle
    fun showLoading(show: Boolean)
}
