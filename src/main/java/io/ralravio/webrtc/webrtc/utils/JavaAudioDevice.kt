/*
 * Builds a WebRTC Java audio device module from the application context, with error callbacks
 * attached for both recording and playback. Recording failures are logged twice: through Android's
 * Log at error level under TAG, and through Timber at debug level with no tag. Playback failures
 * go only to Timber, under TAG. Hardware echo cancellation and noise suppression are switched on
 * only from API 29.
 */
package io.ralravio.webrtc.webrtc.utils

import android.content.Context
import android.os.Build
import android.util.Log
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule.AudioRecordErrorCallback
import org.webrtc.audio.JavaAudioDeviceModule.AudioRecordStartErrorCode
import org.webrtc.audio.JavaAudioDeviceModule.AudioTrackErrorCallback
import org.webrtc.audio.JavaAudioDeviceModule.AudioTrackStartErrorCode
import timber.log.Timber

object JavaAudioDevice {

    private const val TAG = "CALL_JavaAudioDevice"

    fun createJavaAudioDevice(context: Context): AudioDeviceModule {

        // Each recording callback writes the message to Log.e with a prefix naming the event, then
        // passes the bare message to Timber; start errors also put the error code in the Log line.
        val audioRecordErrorCallback: AudioRecordErrorCallback = object : AudioRecordErrorCallback {
            override fun onWebRtcAudioRecordInitError(errorMessage: String) {
                Log.e(TAG, "onWebRtcAudioRecordInitError: $errorMessage")
                Timber.d(errorMessage)
            }

            override fun onWebRtcAudioRecordStartError(
                errorCode: AudioRecordStartErrorCode, errorMessage: String
            ) {
                Log.e(TAG, "onWebRtcAudioRecordStartError: $errorCode. $errorMessage")
                Timber.d(errorMessage)
            }

            override fun onWebRtcAudioRecordError(errorMessage: String) {
                Log.e(TAG, "onWebRtcAudioRecordError: $errorMessage")
                Timber.d(errorMessage)
            }
        }

        // Playback callbacks drop both the error code and the event name, so the Timber line shows
        // only the message text and cannot tell init, start and runtime failures apart.
        val audioTrackErrorCallback: AudioTrackErrorCallback = object : AudioTrackErrorCallback {
            override fun onWebRtcAudioTrackInitError(errorMessage: String) {
                Timber.tag(TAG).d(errorMessage)
            }

            override fun onWebRtcAudioTrackStartError(
                errorCode: AudioTrackStartErrorCode, errorMessage: String
            ) {
                Timber.tag(TAG).d(errorMessage)
            }

            override fun onWebRtcAudioTrackError(errorMessage: String) {
                Timber.tag(TAG).d(errorMessage)
            }
        }

        // Hardware echo canceler and noise suppressor only from Android 10 on
        return JavaAudioDeviceModule.builder(context.applicationContext)
            .setUseHardwareAcousticEchoCanceler(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            .setUseHardwareNoiseSuppressor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            .setAudioRecordErrorCallback(audioRecordErrorCallback)
            .setAudioTrackErrorCallback(audioTrackErrorCallback)
            .createAudioDeviceModule()
    }
}
