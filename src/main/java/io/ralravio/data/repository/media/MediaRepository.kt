/*
 * Plays one bundled sound at a time. playRingtone maps a Ringtone to a raw resource, and play
 * creates a MediaPlayer for it. The single mediaPlayer field is the shared state: stop releases it
 * and sets it to null, and a non-looping sound calls stop when it completes.
 */
package io.ralravio.data.repository.media

import android.content.Context
import android.media.MediaPlayer
import io.ralravio.R
import javax.inject.Inject

class MediaRepository @Inject constructor(private val context: Context) {

    var mediaPlayer: MediaPlayer? = null

    fun playRingtone(ringtone: Ringtone, isLooping: Boolean = false) {
        val res = when (ringtone) {
            Ringtone.GROUP_CALL -> R.raw.group_call
            Ringtone.HANG_UP -> R.raw.phone_hang_up
            Ringtone.HOOK -> R.raw.phone_off_hook
            Ringtone.RING -> R.raw.phone_ring
            Ringtone.ROTARY -> R.raw.phone_rotary
            Ringtone.USER_IN -> R.raw.phone_user_in
            Ringtone.USER_OUT -> R.raw.phone_user_out
            Ringtone.PROBLEMS -> R.raw.phone_user_problems
        }
        play(res, isLooping)
    }

    private fun play(res: Int, isLooping: Boolean = false) {
        // Releasing the previous player first makes a new sound cut off the old one instead of
        // overlapping it.
        stop()
        // MediaPlayer.create returns null on failure, so the safe calls below then do nothing.
        mediaPlayer = MediaPlayer.create(context, res)
        mediaPlayer?.setVolume(0.5F, 0.5F)
        mediaPlayer?.isLooping = isLooping
        // A looping player never completes, so it keeps playing until the next play call releases
        // it.
        mediaPlayer?.setOnCompletionListener {
            stop()
        }
        mediaPlayer?.start()
    }

    private fun stop() {
        mediaPlayer?.let {
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }
}
