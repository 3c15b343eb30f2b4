/*
 * Callbacks a reminder row uses to report remove, check and show-context taps.
 */
package io.ralravio.ui.reminders

import io.ralravio.core.model.reminder.Reminder

interface RemindersClicksListener {
    fun onRemoveClick(reminder: Reminder)
    fun onCheckClick(reminder: Reminder)
    fun onShowContextClick(reminder: Reminder)
}
