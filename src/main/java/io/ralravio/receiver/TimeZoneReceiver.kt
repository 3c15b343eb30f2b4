/*
 * Writes a debug log line on each broadcast it receives and reads neither the context nor the
 * intent.
 */
package io.ralravio.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import timber.log.Timber

class TimeZoneReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.d("TIMEZONE_CHANGED")
    }

}
