/*
 * Carries an event kind with an optional untyped payload; the kind can be reassigned.
 */
package io.ralravio.core.system.events

data class Event(
    var type: EventType,
    val payload: Any? = null
)
