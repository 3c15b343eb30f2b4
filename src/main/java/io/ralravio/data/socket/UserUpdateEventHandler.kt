/*
 * Function object that passes each received socket event straight to the client's onUserUpdate.
 */
package io.ralravio.data.socket

import io.ralravio.data.socket.entity.SocketEvent

internal class UserUpdateEventHandler(
        private val receiver: WebsocketClientImpl
) : (SocketEvent) -> Unit {
    override fun invoke(event: SocketEvent) {
        receiver.onUserUpdate(event)
    }
}
