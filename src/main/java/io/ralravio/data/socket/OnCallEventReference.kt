/*
 * Exposes the client's onCallEvent as a function value whose parameter is nullable, so a null
 * SocketEvent is passed straight through.
 */
package io.ralravio.data.socket

import io.ralravio.data.socket.entity.SocketEvent
import kotlin.jvm.internal.FunctionReferenceImpl

private class OnCallEventReference(client: WebsocketClientImpl) :
    FunctionReferenceImpl(1, client, WebsocketClientImpl::class.java, "onCallEvent", "onCallEvent(Lio/ralravio/data/socket/entity/SocketEvent;)V", 0),
    (SocketEvent?) -> Unit by client::onCallEvent
