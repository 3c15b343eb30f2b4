/*
 * Exposes onThreadEdit of the supplied client as a SocketEvent consumer that returns Unit once the
 * client method returns.
 */
package io.ralravio.data.socket

import io.ralravio.data.socket.entity.SocketEvent
import kotlin.jvm.internal.FunctionReferenceImpl

private class OnThreadEditReference(client: WebsocketClientImpl) :
    FunctionReferenceImpl(1, client, WebsocketClientImpl::class.java, "onThreadEdit", "onThreadEdit(Lio/ralravio/data/socket/entity/SocketEvent;)V", 0),
    (SocketEvent) -> Unit by client::onThreadEdit
