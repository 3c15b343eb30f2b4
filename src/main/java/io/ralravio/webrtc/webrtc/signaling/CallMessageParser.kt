/*
 * Contract that turns one raw signaling text message into a CallEvent.
 */
package io.ralravio.webrtc.webrtc.signaling

import io.ralravio.webrtc.webrtc.entity.CallEvent

interface CallMessageParser {

    fun parseMessage(message: String): CallEvent
}
