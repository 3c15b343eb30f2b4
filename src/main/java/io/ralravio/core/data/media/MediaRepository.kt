/*
 * Plays one bundled sound at a time through a single MediaPlayer held in a field. playRingtone
 * maps each Ringtone to a raw resource. play releases any current player before it creates the
 * next one, and stop clears the field.
 */
package io.ralravio.core.data.media

import android.content.Context
import android.media.MediaPlayer
import io.ralravio.core.data.R
import javax.inject.Inject

class MediaRepository @Inject constructor(
    private val context: Context,
) {
    var mediaPlayer: MediaPlayer? = null

    fun playRingtone(ringtone: Ringtone, isLooping: Boolean = false) {
        when (ringtone) {
            Ringtone.GROUP_CALL -> play(R.raw.group_call, isLooping)
            Ringtone.HANG_UP -> play(R.raw.phone_hang_up, isLooping)
            Ringtone.HOOK -> play(R.raw.phone_off_hook, isLooping)
            Ringtone.RING -> play(R.raw.phone_ring, isLooping)
            Ringtone.ROTARY -> play(R.raw.phone_rotary, isLooping)
            Ringtone.USER_IN -> play(R.raw.phone_user_in, isLooping)
            Ringtone.USER_OUT -> play(R.raw.phone_user_out, isLooping)
            Ringtone.PROBLEMS -> play(R.raw.phone_user_problems, isLooping)
        }
    }

    private fun play(res: Int, isLooping: Boolean = false) {
        // Stopping first releases the previous player, so a new sound never overlaps the old one.
        stop()
        // MediaPlayer.create returns null on failure, and the safe calls below then do nothing.
        mediaPlayer = MediaPlayer.create(context, res)
        mediaPlayer?.setVolume(0.5f, 0.5f)
        mediaPlayer?.isLooping = isLooping
        // Non-looping sounds release themselves when they finish. A looping player keeps running
        // until stop is called.
        mediaPlayer?.setOnCompletionListener { stop() }
        mediaPlayer?.start()
    }

    fun stop() {
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }
}
