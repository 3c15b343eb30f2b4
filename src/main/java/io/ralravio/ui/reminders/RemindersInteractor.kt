/*
 * Contract for the reminders screen's data work: loading reminder rows for a filter string,
 * removing or editing a reminder by id, observing reminder summaries and starting a summary sync.
 */
package io.ralravio.ui.reminders

import io.ralravio.core.data.reminder.ReminderItem
import io.ralravio.core.model.reminder.RemindersSummary
import io.reactivex.Flowable
import io.reactivex.Single
import java.time.OffsetDateTime

interface RemindersInteractor {

    fun getRemindersModels(filter: String): Single<List<ReminderItem>>

    fun removeReminder(id: Int): Single<Any>

    fun editReminder(id: Int, isRead: Boolean, remindTime: OffsetDateTime?): Single<Any>

    fun getRemindersSummaryFlowable(): Flowable<List<RemindersSummary>>

    fun syncReminders()
}
