/*
 * Ties a deferred payload to its ids, creation time and sending time; equality compares every
 * field.
 */
package io.ralravio.core.model.post

import java.time.OffsetDateTime

data class DeferredPost(
    val id: Int,
    val chatId: Int,
    val data: DeferredPostData,
    val timeCreated: OffsetDateTime,
    val timeSending: OffsetDateTime,
    val userId: Int
)
