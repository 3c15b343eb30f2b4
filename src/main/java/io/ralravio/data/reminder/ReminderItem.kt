/*
 * Pairs a reminder with its post, if any, and an avatar URL.
 */
package io.ralravio.data.reminder

import io.ralravio.data.post.domain.Post
import io.ralravio.data.url.RalravioUrl

data class ReminderItem(
        val reminder : Reminder,
        val post: Post?,
        val reminderAuthorAvatar: RalravioUrl
)
