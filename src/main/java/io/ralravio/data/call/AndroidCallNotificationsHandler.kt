package io.ralravio.data.call

import android.content.Context
import android.content.Intent
import io.ralravio.data.call.entity.AppCallState
import io.ralravio.data.user.model.CurrentUserHolder
import io.ralravio.service.CallService
import io.ralravio.service.IncomingCallService
import javax.inject.Inject
import timber.log.Timber

class AndroidCallNotificationsHandler @Inject constructor(
    private val context: Context,
    private val userHolder: CurrentUserHolder
) {

    /**
     * CallService starts only while a call is active; IncomingCallService always starts. Both
     * receive the current user id as "myUserId".
     */
    fun startCallStateMonitor(model: AppCallState) {
        try {
            if (model.hasActiveCall()) {
                context.startService(
                    Intent(context, CallService::class.java).apply {
                        putExtra("myUserId", userHolder.getUserId())
                    }
                )
            }
            context.startService(
                Intent(context, IncomingCallService::class.java).apply {
                    putExtra("myUserId", userHolder.getUserId())
                }
            )
        } catch (e: Exception) {
            // Start failures are logged, not rethrown; an exception on the first start skips the
            // second.
            Timber.e(e)
        }
    }

    fun stopCallStateMonitor() {
        context.stopService(Intent(context, CallService::class.java))
        context.stopService(Intent(context, IncomingCallService::class.java))
    }

}
