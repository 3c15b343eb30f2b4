/*
 * Closed set of audio routes, each with a default display name; None also defaults to
 * "Speakerphone", the same name as the real speakerphone.
 */
package io.ralravio.webrtc.webrtc.audio

sealed class AudioDevice {

	abstract val name: String

	data class Speakerphone(override val name: String = "Speakerphone") : AudioDevice()

	data class WiredHeadset(override val name: String = "Wired Headset") : AudioDevice()

	data class Earpiece(override val name: String = "Earpiece") : AudioDevice()

	data class BluetoothHeadset(override val name: String = "Bluetooth") : AudioDevice()

	data class None(override val name: String = "Speakerphone") : AudioDevice()

}
