/*
 * Function object that passes each received socket event straight to the client's onGroupUpdate.
 */
package io.ralravio.data.socket

import io.ralravio.data.socket.entity.SocketEvent

internal class GroupUpdateEventHandler2(
        private val receiver: WebsocketClientImpl
) : (SocketEvent) -> Unit {
    override fun invoke(event: SocketEvent) {
        receiver.onGroupUpdate(event)
    }
}
