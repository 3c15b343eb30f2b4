/*
 * Holds one call event: its notification kind, room and session ids, the chat, the user who
 * started it, the start time and display options.
 */
package io.ralravio.data.notification.entity

import io.ralravio.data.chats.model.ChatShortInfo
import io.ralravio.webrtc.webrtc.entity.messages.UserStarted
import java.time.OffsetDateTime

data class CallNotification(
        val type: String,
        val callNotificationType: CallNotificationType,
        val roomId: String,
        val sessionId: String,
        val chatShortInfo: ChatShortInfo,
        val timeStarted: OffsetDateTime,
        val userStarted: UserStarted,
        val options: NotificationOption,
)
