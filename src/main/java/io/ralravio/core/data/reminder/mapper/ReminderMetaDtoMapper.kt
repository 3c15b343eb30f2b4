package io.ralravio.core.data.reminder.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.core.model.reminder.ReminderMeta
import io.ralravio.core.network.reminder.model.ReminderMetaDto
import javax.inject.Inject

class ReminderMetaDtoMapper @Inject constructor(
) : Mapper<ReminderMetaDto, ReminderMeta> {
    /**
     * Renames fields: title becomes chatTitle, fromUniqueName becomes chatUniqueName, and text
     * becomes postText.
     */
    override fun map(from: ReminderMetaDto): ReminderMeta {
        return ReminderMeta(
            chatTitle = from.title,
            authorId = from.authorId,
            chatUniqueName = from.fromUniqueName,
            postText = from.text
        )
    }
}
