/*
 * Converts mention summaries from network DTOs to storage entities, and from entities to domain
 * models. Neither direction goes back toward the DTO.
 */
package io.ralravio.core.data.mappers

import io.ralravio.core.model.mentions.MentionsSummary
import io.ralravio.core.network.mention.MentionsSummaryDto
import io.ralravio.core.storage.entity.MentionsSummaryEntity
import javax.inject.Inject

class MentionsSummaryMapper @Inject constructor() {

    /**
     * Carries only the thread id and the new-mention count.
     */
    fun toEntity(source: MentionsSummaryDto) = MentionsSummaryEntity(
        thread_id = source.threadId,
        new_count = source.newCount
    )

    fun toDomain(source: MentionsSummaryEntity) = MentionsSummary(
       newCount = source.new_count,
       threadId = source.thread_id
    )

    fun toEntity(source: List<MentionsSummaryDto>) = source.map { toEntity(it) }

    fun toDomain(source: List<MentionsSummaryEntity>) = source.map { toDomain(it) }
}
