/*
 * Wraps the API 26 NotificationChannel and AudioFocusRequest.Builder constructors in factory
 * methods that pass their arguments straight through.
 */
package io.ralravio

import android.app.NotificationChannel
import android.media.AudioFocusRequest

object Api26Constructors {
  fun newNotificationChannel(id: String, name: CharSequence, importance: Int): NotificationChannel {
      return NotificationChannel(id, name, importance)
  }
  fun newAudioFocusRequestBuilder(focusGain: Int): AudioFocusRequest.Builder {
      return AudioFocusRequest.Builder(focusGain)
  }
}
