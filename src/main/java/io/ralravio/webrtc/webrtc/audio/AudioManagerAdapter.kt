/*
 * Abstraction over the platform audio manager covering device checks, focus, routing, mute, and
 * saving and restoring audio state.
 */
package io.ralravio.webrtc.webrtc.audio

internal interface AudioManagerAdapter {

	fun hasSpeakerphone(): Boolean

	fun hasEarpiece(): Boolean

	fun setAudioFocus()

	fun cacheAudioState()

	fun enableSpeakerphone(enable: Boolean)

	fun enableBluetoothSco(enable: Boolean)

	fun mute(mute: Boolean)

	fun restoreAudioState()
}
