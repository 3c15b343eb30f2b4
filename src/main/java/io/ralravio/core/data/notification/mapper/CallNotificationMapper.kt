/*
 * Turns a push payload of string keys into a CallNotification. Missing keys become empty strings.
 * The raw chat, user_started and options strings go to the injected mappers, and only the id of
 * the mapped starter is kept.
 */
package io.ralravio.core.data.notification.mapper

import io.ralravio.core.data.call.entity.mapper.NotificationOptionsMapper
import io.ralravio.core.data.call.entity.mapper.UserStartedMapper
import io.ralravio.core.data.chats.mapper.ChatShortInfoMapper
import io.ralravio.core.mapper.Mapper
import io.ralravio.core.model.notification.CallNotification
import io.ralravio.core.model.notification.CallNotificationType
import java.time.OffsetDateTime
import javax.inject.Inject

class CallNotificationMapper @Inject constructor(
    private val chatShortInfoMapper: ChatShortInfoMapper,
    private val userStartedMapper: UserStartedMapper,
    private val notificationOptionsMapper: NotificationOptionsMapper
) : Mapper<Map<String, String>, CallNotification> {

    override fun map(from: Map<String, String>): CallNotification {
        val typeName = from["type"] ?: ""

        // A missing or unrecognised call_type, such as "join" or null, falls through to TAKE.
        val type = when (from["call_type"]) {
            "open" -> CallNotificationType.OPEN
            "close" -> CallNotificationType.CLOSE
            else -> CallNotificationType.TAKE
        }
        val roomId = from["room_id"] ?: ""
        val sessId = from["sess_id"] ?: ""
        val info = from["chat"] ?: ""
        // A missing or empty time_started reaches OffsetDateTime.parse, which throws
        // DateTimeParseException, so the whole map call fails.
        val time = from["time_started"] ?: ""
        val started = from["user_started"] ?: ""
        val option = from["options"] ?: ""

        return CallNotification(
            typeName,
            type,
            roomId,
            sessId,
            chatShortInfoMapper.map(info),
            OffsetDateTime.parse(time),
            userStartedMapper.map(started).id,
            notificationOptionsMapper.map(option)
        )
    }
}
