/*
 * Optional descriptive details of a reminder; every field may be null.
 */
package io.ralravio.core.model.reminder

data class ReminderMeta(
    val title: String?,
    val authorId: Int?,
    val fromUniqueName: String?,
    val text: String?
)
