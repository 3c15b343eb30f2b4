/*
 * Nullable reminder counts grouped by state, plus nested integer lists under posts.
 */
package io.ralravio.core.model.reminder

data class RemindersSummary(
    val actual: Int?,
    val all: Int?,
    val expired: Int?,
    val inQueue: Int?,
    val isRead: Int?,
    val posts: List<List<Int>>?
)
