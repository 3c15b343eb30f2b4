/*
 * Function object that logs any throwable passed to it at error level through Timber.
 */
package io.ralravio.data.socket

import timber.log.Timber

internal object ReconnectTimerErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
