/*
 * Builds an Android O+ audio focus request for voice calls: transient focus gain,
 * voice-communication speech attributes, and the given listener for focus changes.
 */
package io.ralravio.webrtc.webrtc.audio

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi

internal class AudioFocusRequestWrapper
{
	@RequiresApi(Build.VERSION_CODES.O)
	fun buildRequest(audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener): AudioFocusRequest {
		val playbackAttributes = AudioAttributes.Builder()
			.setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
			.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
			.build()

		return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
			.setAudioAttributes(playbackAttributes)
			.setAcceptsDelayedFocusGain(true)
			.setOnAudioFocusChangeListener(audioFocusChangeListener)
			.build()
	}
}
