/*
 * Callback that receives the available audio devices and the one currently selected.
 */
package io.ralravio.webrtc.webrtc.audio

internal typealias AudioDeviceChangeListener = (devices: List<AudioDevice>, selectedDevice: AudioDevice) -> Unit
