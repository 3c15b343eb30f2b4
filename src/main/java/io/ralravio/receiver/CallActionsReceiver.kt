/*
 * Passes every broadcast intent it receives, unfiltered, to the CallsRepository from the "app
 * scope"; the context is not used.
 */
package io.ralravio.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.ralravio.core.data.call.CallsRepository
import toothpick.Toothpick

class CallActionsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        Toothpick.openScope("app scope")
            .getInstance(CallsRepository::class.java)
            .handleNotificationAction(intent)
    }

}
