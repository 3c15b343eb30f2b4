/*
 * Per-thread count of new mentions; id defaults to 0, the others required.
 */
package io.ralravio.core.storage.entity

data class MentionsSummaryEntity(
    val id: Int = 0,
    val thread_id: Int,
    val new_count: Int
)
