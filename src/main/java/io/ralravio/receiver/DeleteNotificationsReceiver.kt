package io.ralravio.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.ralravio.core.data.notification.NotificationsRepository
import toothpick.Toothpick

/**
 * Receives the delete intents of notifications (swiped chat, summary or update notification).
 */
class DeleteNotificationsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Toothpick.openScope("app scope").getInstance(NotificationsRepository::class.java).onReceiveIntent(intent)
    }
}
