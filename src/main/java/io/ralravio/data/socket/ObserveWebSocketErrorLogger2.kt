package io.ralravio.data.socket

import timber.log.Timber

/**
 * Logs each throwable it receives at error level through Timber.
 */
internal object ObserveWebSocketErrorLogger2 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
