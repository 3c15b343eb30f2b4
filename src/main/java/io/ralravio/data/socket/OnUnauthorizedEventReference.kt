/*
 * Wraps onUnauthorizedEvent of the given client so that each SocketEvent passed in is handled by
 * that client method.
 */
package io.ralravio.data.socket

import io.ralravio.data.socket.entity.SocketEvent
import kotlin.jvm.internal.FunctionReferenceImpl

private class OnUnauthorizedEventReference(client: WebsocketClientImpl) :
    FunctionReferenceImpl(1, client, WebsocketClientImpl::class.java, "onUnauthorizedEvent", "onUnauthorizedEvent(Lio/ralravio/data/socket/entity/SocketEvent;)V", 0),
    (SocketEvent) -> Unit by client::onUnauthorizedEvent
