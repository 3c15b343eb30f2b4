/*
 * Holds the audio devices that can be used and the chosen one, which may be null.
 */
package io.ralravio.webrtc.webrtc.entity

import io.ralravio.webrtc.webrtc.audio.AudioDevice

data class AudioDeviceState(val availableDevices: Set<AudioDevice>, val selectedDevice: AudioDevice?)
