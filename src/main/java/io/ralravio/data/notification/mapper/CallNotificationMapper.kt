/*
 * Builds a CallNotification from a flat string-to-string map by reading fixed keys. The nested
 * fields chat, user_started and options are passed on as raw strings to the injected sub-mappers,
 * which parse them. A missing key becomes an empty string or a default value, so failures show up
 * later, inside a parser.
 */
package io.ralravio.data.notification.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.data.call.entity.mapper.NotificationOptionsMapper
import io.ralravio.data.call.entity.mapper.UserStartedMapper
import io.ralravio.data.chats.mapper.ChatShortInfoMapper
import io.ralravio.data.notification.entity.CallNotification
import io.ralravio.data.notification.entity.CallNotificationType
import java.time.OffsetDateTime
import javax.inject.Inject

class CallNotificationMapper @Inject constructor(
    private val chatShortInfoMapper: ChatShortInfoMapper,
    private val userStartedMapper: UserStartedMapper,
    private val notificationOptionsMapper: NotificationOptionsMapper
) : Mapper {

    /**
     * The cast only checks that the value is a Map at runtime, so a map with non-String entries
     * fails later, when a value is read.
     */
    override fun map(o: Any): CallNotification {
        return map(o as Map<String, String>)
    }

    fun map(from: Map<String, String>): CallNotification {
        val type = from["type"] ?: ""
        val callType = from["call_type"]
        // Any value other than "open" or "close" maps to TAKE, and so does a missing key or a
        // value in a different case.
        val callTypeResult = when (callType) {
            "open" -> CallNotificationType.OPEN
            "close" -> CallNotificationType.CLOSE
            else -> CallNotificationType.TAKE
        }
        val roomId = from["room_id"] ?: ""
        val sessId = from["sess_id"] ?: ""
        // When a nested key is absent, the sub-mapper receives an empty string, and its behaviour
        // then decides the result.
        val chat = chatShortInfoMapper.map(from["chat"].orEmpty())
        // A missing or malformed time_started makes OffsetDateTime.parse throw
        // DateTimeParseException, which aborts the whole mapping.
        val timeStarted = OffsetDateTime.parse(from["time_started"].orEmpty())
        val userStarted = userStartedMapper.map(from["user_started"].orEmpty())
        val options = notificationOptionsMapper.map(from["options"].orEmpty())

        return CallNotification(
            type = type,
            callType = callTypeResult,
            roomId = roomId,
            sessId = sessId,
            chat = chat,
            timeStarted = timeStarted,
            userStarted = userStarted,
            options = options
        )
    }
}
