/*
 * Function object that passes each received socket event, unchanged, to the client's
 * mustUpdateInFuture.
 */
package io.ralravio.data.socket

import io.ralravio.data.socket.entity.SocketEvent

internal class MustUpdateInFutureEventHandler(
        private val receiver: WebsocketClientImpl
) : (SocketEvent) -> Unit {
    override fun invoke(event: SocketEvent) {
        receiver.mustUpdateInFuture(event)
    }
}
