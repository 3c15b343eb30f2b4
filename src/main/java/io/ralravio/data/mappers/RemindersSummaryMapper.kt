/*
 * Converts reminder summaries between domain and storage form, flattening the posts list of number
 * pairs into one delimited string and parsing it back.
 */
package io.ralravio.data.mappers

import io.ralravio.core.storage.entity.RemindersSummaryEntity
import io.ralravio.data.reminder.RemindersSummary
import javax.inject.Inject

class RemindersSummaryMapper @Inject constructor() {

    // Each pair is stored as "a:b", pairs are joined with "|"
    fun toEntity(source: RemindersSummary) = RemindersSummaryEntity(
        actual = source.actual,
        all = source.all,
        expired = source.expired,
        in_queue = source.in_queue,
        is_read = source.is_read,
        posts = source.posts?.joinToString(separator = "|") { post -> "${post[0]}:${post[1]}" }
    )

    /**
     * For example, "3:7|4:2" parses to [[3,7],[4,2]]. A null or empty string gives null, so an
     * empty posts list written as "" reads back as null. Any non-integer part makes toInt throw
     * NumberFormatException.
     */
    fun toDomain(source: RemindersSummaryEntity) = RemindersSummary(
        actual = source.actual,
        all = source.all,
        expired = source.expired,
        in_queue = source.in_queue,
        is_read = source.is_read,
        posts = source.posts.let { posts ->
            if (posts.isNullOrEmpty()) null
            else posts.split("|").map { post ->
                post.split(":").map { it.toInt() }
            }
        }
    )

    fun toDomain(source: List<RemindersSummaryEntity>): List<RemindersSummary> {
        return source.map { toDomain(it) }
    }

}
