/*
 * Holds the count of new mentions for a single thread id.
 */
package io.ralravio.core.model.mentions

data class MentionsSummary(
    val newCount: Int,
    val threadId: Int
)
