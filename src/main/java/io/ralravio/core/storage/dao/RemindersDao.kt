/*
 * Reminder summaries are observed as a Flowable list and are written by removing and inserting.
 * setRemindersSummary chains those two calls.
 */
package io.ralravio.core.storage.dao

import io.ralravio.core.storage.entity.RemindersSummaryEntity
import io.reactivex.Flowable

interface RemindersDao {
    fun getRemindersSummaryFlowable(): Flowable<List<RemindersSummaryEntity>>

    fun removeRemindersSummary()

    fun insertRemindersSummary(remindersSummary: List<RemindersSummaryEntity>)

    // Replaces any stored summaries with the given one.
    fun setRemindersSummary(remindersSummary: RemindersSummaryEntity) {
        // Removal must come first. Otherwise the newly inserted summary would be deleted as well.
        removeRemindersSummary()
        insertRemindersSummary(listOf(remindersSummary))
    }
}
