/*
 * Groups a reminder with its post, which may be null, and the avatar URL of the reminder's author.
 */
package io.ralravio.core.data.reminder

import io.ralravio.core.model.post.Post
import io.ralravio.core.model.reminder.Reminder
import io.ralravio.core.model.url.RalravioUrl

data class ReminderItem(
    val reminder: Reminder,
    val post: Post?,
    val reminderAuthorAvatar:RalravioUrl)
