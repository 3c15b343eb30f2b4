/*
 * A bound reference that hands each SocketEvent to the client's onNewThread and returns nothing to
 * the caller.
 */
package io.ralravio.data.socket

import io.ralravio.data.socket.entity.SocketEvent
import kotlin.jvm.internal.FunctionReferenceImpl

private class OnNewThreadReference(client: WebsocketClientImpl) :
    FunctionReferenceImpl(1, client, WebsocketClientImpl::class.java, "onNewThread", "onNewThread(Lio/ralravio/data/socket/entity/SocketEvent;)V", 0),
    (SocketEvent) -> Unit by client::onNewThread
