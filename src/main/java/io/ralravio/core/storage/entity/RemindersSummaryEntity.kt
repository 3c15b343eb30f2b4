/*
 * Holds nullable reminder counts and a posts string; the mutable id is declared in the body, so
 * equals, hashCode and copy ignore it.
 */
package io.ralravio.core.storage.entity

data class RemindersSummaryEntity(
    val actual: Int?,
    val all: Int?,
    val expired: Int?,
    val in_queue: Int?,
    val is_read: Int?,
    val posts: String?
) {
    var id: Int = 0
}
