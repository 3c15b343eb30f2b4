/*
 * Pairs an event type string with the Date it was last updated.
 */
package io.ralravio.core.storage.entity

import java.util.Date

data class SocketEventEntity(
    val type: String,
    val time_updated: Date
)
