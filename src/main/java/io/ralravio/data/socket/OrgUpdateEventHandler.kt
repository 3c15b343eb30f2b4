/*
 * Function object that passes each received socket event straight to the client's onOrgUpdate.
 */
package io.ralravio.data.socket

import io.ralravio.data.socket.entity.SocketEvent

internal class OrgUpdateEventHandler(
        private val receiver: WebsocketClientImpl
) : (SocketEvent) -> Unit {
    override fun invoke(event: SocketEvent) {
        receiver.onOrgUpdate(event)
    }
}
