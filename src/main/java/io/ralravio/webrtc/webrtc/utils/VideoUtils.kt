/*
 * Picks a camera capturer for WebRTC video, preferring the Camera2 API when the device supports
 * it, and a front-facing camera over any other.
 */
package io.ralravio.webrtc.webrtc.utils

import android.content.Context
import org.webrtc.Camera1Enumerator
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator
import org.webrtc.VideoCapturer

fun Context.createVideoCapturer(): VideoCapturer? {
    val enumerator: CameraEnumerator = if (Camera2Enumerator.isSupported(this)) {
        Camera2Enumerator(this)
    } else {
        // The true argument makes the Camera1 enumerator capture to texture.
        Camera1Enumerator(true)
    }
    return createCameraCapturer(enumerator)
}

/**
 * Front cameras are tried first; only if none gives a capturer are the others tried, in
 * enumeration order. For devices [back0, front1] this returns front1's capturer, or back0's if
 * that is null. It returns null when there are no cameras or none yields a capturer.
 */
private fun createCameraCapturer(enumerator: CameraEnumerator): VideoCapturer? {
    // If there's a front facing camera that yields a capturer, use it:
    val deviceNames: Array<String> = enumerator.deviceNames
    for (deviceName in deviceNames) {
        if (enumerator.isFrontFacing(deviceName)) {
            val capturer = enumerator.createCapturer(deviceName, null)
            if (capturer != null) {
                return capturer
            }
        }
    }
    // Otherwise, return the first other camera that yields a capturer:
    for (deviceName in deviceNames) {
        if (!enumerator.isFrontFacing(deviceName)) {
            val capturer = enumerator.createCapturer(deviceName, null)
            if (capturer != null) {
                return capturer
            }
        }
    }
    return null
}
