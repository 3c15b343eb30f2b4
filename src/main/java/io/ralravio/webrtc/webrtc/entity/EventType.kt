/*
 * Top-level event kinds: bare signal objects, a Message that wraps parsed EventData, and Unknown
 * keeping raw text.
 */
package io.ralravio.webrtc.webrtc.entity

sealed class EventType {
    object Disconnect : EventType()
    object Confrirm : EventType()
    object Approve : EventType()
    object HB : EventType()
    object Error : EventType()

    data class Message(
        val eventData: EventData
    ) : EventType()

    data class Unknown(
        val message: String
    ) : EventType()
}
