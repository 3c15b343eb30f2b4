/*
 * Contract for joining and leaving a room and exposing the EGL context.
 */
package io.ralravio.webrtc.webrtc

import org.webrtc.EglBase

internal interface WebRTCClient {

	fun connectToRoom()

	fun disconnectFromRoom()

	fun getEglBaseContext(): EglBase.Context
}
