/*
 * Declares saving one reminders summary and observing all stored summaries as a stream of lists.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.entity.RemindersSummaryEntity
import io.reactivex.Flowable

interface RemindersLocalRepository {
    fun saveRemindersSummary(summary: RemindersSummaryEntity)
    fun getRemindersSummaryFlowable(): Flowable<List<RemindersSummaryEntity>>
}
