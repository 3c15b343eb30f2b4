/*
 * Immutable call event: its kind, room and session ids, chat info, start time, starting user id
 * and notification options.
 */
package io.ralravio.core.model.notification

import io.ralravio.core.model.chat.ChatShortInfo
import java.time.OffsetDateTime

data class CallNotification(
    val type: String,
    val callNotificationType: CallNotificationType,
    val roomId: String,
    val sessionId: String,
    val chatShortInfo: ChatShortInfo,
    val timeStarted: OffsetDateTime,
    val userStarted: Int,
    val options: NotificationOption
)
