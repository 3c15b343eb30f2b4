// Stand-in for Firebase (com.google.firebase), a cloud service: not served here; only the members this app calls.
// No Cloud Messaging backend here: the registration token is an id made on this device, and a push
// reaches the app as an Intent with string extras started on its FirebaseMessagingService.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val registrationToken = UUID.randomUUID().toString()

    val token: Task<String>
        get() = Tasks.forResult(registrationToken)

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}

/** One push; [data] holds its string key/values, without the transport's own keys. */
class RemoteMessage internal constructor(bundle: Bundle) {
    val data: Map<String, String> = bundle.keySet()
        .filterNot { it.startsWith("google.") || it.startsWith("gcm.") || it in RESERVED }
        .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
        .toMap()

    private companion object {
        val RESERVED = setOf("from", "message_type", "collapse_key")
    }
}

/** Each start with extras is one push, handed to [onMessageReceived]. */
open class FirebaseMessagingService : Service() {

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.extras?.let { onMessageReceived(RemoteMessage(it)) }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
