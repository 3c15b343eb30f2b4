/*
 * Hands every received broadcast intent to the CallsRepository from the app scope, which
 * interprets the notification action itself.
 */
package io.ralravio.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.ralravio.data.call.repository.CallsRepository
import toothpick.Toothpick

class VoIPActionsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        val voIPInteractor = Toothpick.openScope("app scope")
            .getInstance(CallsRepository::class.java)
        voIPInteractor.handleNotificationAction(intent)
    }
}
