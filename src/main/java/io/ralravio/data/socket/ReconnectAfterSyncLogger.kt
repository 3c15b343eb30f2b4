/*
 * Logs and calls the client's observeWebSocket when more than ten seconds have passed since
 * client.lastSync, and the Long argument it receives is ignored.
 */
package io.ralravio.data.socket

import io.ralravio.core.extension.toServerString
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda
import timber.log.Timber

private class ReconnectAfterSyncLogger(client: WebsocketClientImpl) : Lambda<Unit>(1), (Long) -> Unit {
    val client = client
    override fun invoke(p1: Long) {
        val after = (Date().time - client.lastSync.time)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(after)
        // Seconds are truncated, so 10,900 ms gives 10 and no reconnect, while 11,000 ms gives 11
        // and reconnects.
        if (seconds > 10) {
            Timber.tag("Syncaction")
                .d("Reconnect after $seconds ${Date().toServerString()}")
            client.observeWebSocket()
        }
    }

}
