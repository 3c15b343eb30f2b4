/*
 * Converts a network reminder DTO into the domain Reminder by copying each field as it is. The
 * only nested value, the optional meta, goes through the injected ReminderMetaDtoMapper. No field
 * is reformatted or checked, so DTO values reach the domain unchanged.
 */
package io.ralravio.core.data.reminder.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.core.model.reminder.Reminder
import io.ralravio.core.network.reminder.model.ReminderDto
import javax.inject.Inject

class ReminderDtoMapper @Inject constructor(
    private val reminderMetaDtoMapper: ReminderMetaDtoMapper
) : Mapper<ReminderDto, Reminder> {
    /**
     * meta stays null when the DTO has none.
     */
    override fun map(from: ReminderDto): Reminder {
        return Reminder(
            id = from.id,
            postNo = from.postNo,
            remindTime = from.remindTime,
            isRead = from.isRead,
            meta = from.meta?.let { reminderMetaDtoMapper.map(it) },
            expired = from.expired,
            text = from.text,
            chatId = from.chatId
        )
    }
}
