/*
 * Logs each throwable it receives at error level through Timber.
 */
package io.ralravio.data.socket

import timber.log.Timber

internal object RemindNotificationErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
