/*
 * Function object that passes each received socket event straight to the client's onRosterUpdate.
 */
package io.ralravio.data.socket

import io.ralravio.data.socket.entity.SocketEvent

internal class RosterUpdateEventHandler(
        private val receiver: WebsocketClientImpl
) : (SocketEvent) -> Unit {
    override fun invoke(event: SocketEvent) {
        receiver.onRosterUpdate(event)
    }
}
