/*
 * Converts in both directions between the legacy manager's RtcAudioDevice values and AudioDevice,
 * with one case per value, so a round trip returns the same kind of device. Neither `when` has an
 * else branch, so a new enum value or subclass will not compile until it is mapped in both
 * functions.
 */
package io.ralravio.webrtc.webrtc.audio

import io.ralravio.webrtc.webrtc.audio.legacy.IAppRTCAudioManager

internal fun IAppRTCAudioManager.RtcAudioDevice.toAudioDevice(): AudioDevice =
	when (this) {
		IAppRTCAudioManager.RtcAudioDevice.SPEAKER_PHONE -> AudioDevice.Speakerphone()
		IAppRTCAudioManager.RtcAudioDevice.WIRED_HEADSET -> AudioDevice.WiredHeadset()
		IAppRTCAudioManager.RtcAudioDevice.EARPIECE -> AudioDevice.Earpiece()
		IAppRTCAudioManager.RtcAudioDevice.BLUETOOTH -> AudioDevice.BluetoothHeadset()
		IAppRTCAudioManager.RtcAudioDevice.NONE -> AudioDevice.None()
	}

internal fun AudioDevice.toRtcAudioDevice(): IAppRTCAudioManager.RtcAudioDevice =
	when (this) {
		is AudioDevice.Speakerphone -> IAppRTCAudioManager.RtcAudioDevice.SPEAKER_PHONE
		is AudioDevice.WiredHeadset -> IAppRTCAudioManager.RtcAudioDevice.WIRED_HEADSET
		is AudioDevice.BluetoothHeadset -> IAppRTCAudioManager.RtcAudioDevice.BLUETOOTH
		is AudioDevice.Earpiece -> IAppRTCAudioManager.RtcAudioDevice.EARPIECE
		is AudioDevice.None -> IAppRTCAudioManager.RtcAudioDevice.NONE
	}
