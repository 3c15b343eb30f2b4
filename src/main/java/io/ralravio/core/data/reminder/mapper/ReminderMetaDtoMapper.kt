/*
 * Turns the network reminder meta DTO into the domain ReminderMeta. It needs no dependencies, and
 * ReminderDtoMapper calls it only when a DTO carries meta.
 */
package io.ralravio.core.data.reminder.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.core.model.reminder.ReminderMeta
import io.ralravio.core.network.reminder.model.ReminderMetaDto
import javax.inject.Inject

class ReminderMetaDtoMapper @Inject constructor(
) : Mapper<ReminderMetaDto, ReminderMeta> {
    /**
     * Copies each field under the same name.
     */
    override fun map(from: ReminderMetaDto): ReminderMeta {
        return ReminderMeta(
            title = from.title,
            authorId = from.authorId,
            fromUniqueName = from.fromUniqueName,
            text = from.text
        )
    }
}
