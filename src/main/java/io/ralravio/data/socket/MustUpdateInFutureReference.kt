/*
 * Wraps the client's mustUpdateInFuture method as a one-argument SocketEvent function, so it can
 * be passed wherever such a callback is expected.
 */
package io.ralravio.data.socket

import io.ralravio.data.socket.entity.SocketEvent
import kotlin.jvm.internal.FunctionReferenceImpl

private class MustUpdateInFutureReference(client: WebsocketClientImpl) :
    FunctionReferenceImpl(1, client, WebsocketClientImpl::class.java, "mustUpdateInFuture", "mustUpdateInFuture(Lio/ralravio/data/socket/entity/SocketEvent;)V", 0),
    (SocketEvent) -> Unit by client::mustUpdateInFuture
