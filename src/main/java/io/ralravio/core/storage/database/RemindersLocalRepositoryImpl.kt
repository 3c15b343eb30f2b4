/*
 * Forwards reminders-summary writes and reads to the reminders DAO of the injected AppDatabase.
 * Saving is a direct call with no reactive wrapper, and reading returns the DAO's Flowable
 * unchanged.
 */
package io.ralravio.core.storage.database

import io.ralravio.core.storage.AppDatabase
import io.ralravio.core.storage.entity.RemindersSummaryEntity
import io.reactivex.Flowable
import javax.inject.Inject

internal class RemindersLocalRepositoryImpl @Inject constructor(
        private val database: AppDatabase
) : RemindersLocalRepository {

    override fun saveRemindersSummary(summary: RemindersSummaryEntity) {
        database.remindersDao().setRemindersSummary(summary)
    }

    override fun getRemindersSummaryFlowable(): Flowable<List<RemindersSummaryEntity>> {
        return database.remindersDao().getRemindersSummaryFlowable()
    }
}
