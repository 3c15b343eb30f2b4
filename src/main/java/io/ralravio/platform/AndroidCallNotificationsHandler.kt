/*
 * Connects call state to Android components. It checks the microphone permission and, when it is
 * missing, opens a permission screen for the chat. startCallStateMonitor starts the in-call
 * service only when a call is active, but it always starts the incoming-call service, and both
 * carry the current user's id. stopCallStateMonitor stops both services.
 */
package io.ralravio.platform

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import io.ralravio.core.data.call.CallPlatformIntractions
import io.ralravio.core.model.call.AppCallState
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.ui.incomingcall.VoIPPermissionActivity
import javax.inject.Inject
import timber.log.Timber

class AndroidCallNotificationsHandler @Inject constructor(
    private val context: Context,
    private val userHolder: CurrentUserHolder
) : CallPlatformIntractions {

    /**
     * Without the microphone permission, the permission screen asks for it and then answers or declines.
     */
    override fun checkCallPermissions(chatId: Int) {
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) return
        // FLAG_ACTIVITY_NEW_TASK lets the screen start from a context that is not an activity,
        // which Android otherwise refuses.
        context.startActivity(
            Intent(context, VoIPPermissionActivity::class.java)
                .putExtra("chatId", chatId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    override fun startCallStateMonitor(model: AppCallState) {
        try {
            if (model.hasActiveCall()) {
                context.startService(
                    Intent(context, CallService::class.java).apply {
                        putExtra("myUserId", userHolder.userId)
                    }
                )
            }
            context.startService(
                Intent(context, IncomingCallService::class.java).apply {
                    putExtra("myUserId", userHolder.userId)
                }
            )
        } catch (e: Exception) {
            // If starting CallService throws, IncomingCallService is not started either, and the
            // error is only logged.
            Timber.e(e)
        }
    }

    /**
     * Stopping a service that is not running does nothing, so both are stopped whatever the
     * current state.
     */
    override fun stopCallStateMonitor() {
        context.stopService(Intent(context, CallService::class.java))
        context.stopService(Intent(context, IncomingCallService::class.java))
    }

}
