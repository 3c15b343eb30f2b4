/*
 * Pairs an event type string with an optional EventData payload that may be null.
 */
package io.ralravio.data.post.domain

data class Event(
    val type: String,
    val data: EventData?
)
