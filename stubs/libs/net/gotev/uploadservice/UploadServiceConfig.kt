// Stand-in for net.gotev:uploadservice (+ uploadservice-okhttp) 4.x: not served here; only the members this app calls.
package net.gotev.uploadservice

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import net.gotev.uploadservice.okhttp.OkHttpStack

object UploadServiceConfig {
    /** Sends every upload. */
    lateinit var httpStack: OkHttpStack

    /**
     * Listens for the cancel intents of upload notifications. Notifications use the channel each
     * request's notification config names, and there is no debug logging here, so
     * [defaultNotificationChannel] and [debug] are not needed.
     */
    fun initialize(context: Application, defaultNotificationChannel: String, debug: Boolean) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.getStringExtra(EXTRA_UPLOAD_ID)?.let { UploadTask.cancel(it) }
            }
        }
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter(cancelAction(context)), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    internal const val EXTRA_UPLOAD_ID = "uploadId"

    internal fun cancelAction(context: Context) = context.packageName + ".uploadservice.action.cancel"
}
