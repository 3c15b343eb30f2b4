/*
 * A reminder on a post in a chat; only the three ids are non-null.
 */
package io.ralravio.core.model.reminder

import java.time.OffsetDateTime

data class Reminder(
    val id: Int,
    val postNo: Int,
    val chatId: Int,
    val remindTime: OffsetDateTime?,
    val expired: Boolean?,
    val text: String?,
    val meta: ReminderMeta?,
    val isRead: Boolean?
)
