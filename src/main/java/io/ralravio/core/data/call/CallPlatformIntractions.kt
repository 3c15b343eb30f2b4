/*
 * Declares platform hooks for call permission checks and call state monitoring.
 */
package io.ralravio.core.data.call

import io.ralravio.core.model.call.AppCallState

interface CallPlatformIntractions {

    fun checkCallPermissions(chatId: Int)
    fun startCallStateMonitor(model: AppCallState)
    fun stopCallStateMonitor()

}
