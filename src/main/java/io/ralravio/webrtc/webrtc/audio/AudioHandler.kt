/*
 * Audio routing lifecycle: start with a change listener, select devices, then stop.
 */
package io.ralravio.webrtc.webrtc.audio

internal interface AudioHandler {

	fun start(audioDeviceChangeListener: AudioDeviceChangeListener)

	fun setSelected(audioDevice: AudioDevice)

	fun stop()

}
