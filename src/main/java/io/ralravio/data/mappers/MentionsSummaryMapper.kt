/*
 * Converts the per-thread mention summary between MentionsSummary and MentionsSummaryEntity,
 * carrying the thread id and new-mention count both ways. The list overloads apply the single-item
 * functions to each element in order.
 */
package io.ralravio.data.mappers

import io.ralravio.core.storage.entity.MentionsSummaryEntity
import io.ralravio.data.mentions.MentionsSummary
import javax.inject.Inject

class MentionsSummaryMapper @Inject constructor() {
    fun toEntity(source: MentionsSummary): MentionsSummaryEntity {
        return MentionsSummaryEntity(
            thread_id = source.threadId,
            new_count = source.newCount
        )
    }

    fun toDomain(source: MentionsSummaryEntity): MentionsSummary {
        return MentionsSummary(
            threadId = source.thread_id,
            newCount = source.new_count
        )
    }

    fun toEntity(source: List<MentionsSummary>) =
        source.map { item -> toEntity(item) }

    fun toDomain(source: List<MentionsSummaryEntity>) =
        source.map { item -> toDomain(item) }
}
