/*
 * Function object that passes each received socket event straight to the client's onPmReadUpdate.
 */
package io.ralravio.data.socket

import io.ralravio.data.socket.entity.SocketEvent

internal class PmReadUpdateEventHandler(
        private val receiver: WebsocketClientImpl
) : (SocketEvent) -> Unit {
    override fun invoke(event: SocketEvent) {
        receiver.onPmReadUpdate(event)
    }
}
