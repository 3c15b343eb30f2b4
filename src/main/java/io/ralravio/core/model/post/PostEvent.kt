/*
 * Pairs an event type string with event data that may be null.
 */
package io.ralravio.core.model.post

data class PostEvent(
    val type: String,
    val data: EventData?
)
