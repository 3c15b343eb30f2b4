/*
 * Converts reminder summaries from the network DTO to the stored entity and from the entity to the
 * domain model. The nested post list is flattened into a single string for storage and parsed back
 * into lists when the entity is read.
 */
package io.ralravio.core.data.reminder.model

import io.ralravio.core.model.reminder.RemindersSummary
import io.ralravio.core.network.reminder.model.RemindersSummaryDto
import io.ralravio.core.storage.entity.RemindersSummaryEntity
import javax.inject.Inject

class RemindersSummaryMapper @Inject constructor(
) {
    fun toEntity(source: RemindersSummaryDto): RemindersSummaryEntity {
        // Posts are stored as "first:second" pairs joined by "|"
        var posts: String? = source.posts?.joinToString("|"){ "${it[0]}:${it[1]}" }
        return RemindersSummaryEntity(
                source.actual,
                source.all,
                source.expired,
                source.inQueue,
                source.isRead,
                posts
        )
    }

    fun toDomain(source: RemindersSummaryEntity): RemindersSummary {
        var posts: List<List<Int>>? = null

        // A null or empty string leaves posts null rather than an empty list.
        if (source.posts.isNullOrEmpty().not()) {
            // "3:7|5:1" parses back to [[3,7],[5,1]]. Any non-numeric piece throws
            // NumberFormatException.
            posts = source.posts?.split("|")?.map { it.split(":").map {it.toInt()} }
        }

        return RemindersSummary(
                source.actual,
                source.all,
                source.expired,
                source.in_queue,
                source.is_read,
                posts
        )
    }

    fun toDomain(source: List<RemindersSummaryEntity>) = source.map { toDomain(it) }

}
