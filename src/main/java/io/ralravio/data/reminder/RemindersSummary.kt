/*
 * Carries nullable reminder counters and a nested integer list, each null when absent.
 */
package io.ralravio.data.reminder

data class RemindersSummary(
        val actual: Int?,
        val all: Int?,
        val expired: Int?,
        val in_queue: Int?,
        val is_read: Int?,
        val posts: List<List<Int>>?
)
