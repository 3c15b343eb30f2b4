/*
 * Pairs a post number with a thread id as one value.
 */
package io.ralravio.core.storage.entity

data class PmReadEventEntity(
    val post_no: Int,
    val thread_id: Int
)
