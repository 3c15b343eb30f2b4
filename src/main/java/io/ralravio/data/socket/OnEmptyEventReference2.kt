/*
 * Wraps onEmptyEvent with the same name and signature as OnEmptyEventReference, so both forward
 * events to the same client method.
 */
package io.ralravio.data.socket

import io.ralravio.data.socket.entity.SocketEvent
import kotlin.jvm.internal.FunctionReferenceImpl

private class OnEmptyEventReference2(client: WebsocketClientImpl) :
    FunctionReferenceImpl(1, client, WebsocketClientImpl::class.java, "onEmptyEvent", "onEmptyEvent(Lio/ralravio/data/socket/entity/SocketEvent;)V", 0),
    (SocketEvent) -> Unit by client::onEmptyEvent
