/*
 * Passes each SocketEvent to the client's onThreadStatusUpdate and hands back the Disposable it
 * returns, which the holder must keep if it wants to dispose of it.
 */
package io.ralravio.data.socket

import io.ralravio.data.socket.entity.SocketEvent
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.FunctionReferenceImpl

private class OnThreadStatusUpdateReference(client: WebsocketClientImpl) :
    FunctionReferenceImpl(1, client, WebsocketClientImpl::class.java, "onThreadStatusUpdate", "onThreadStatusUpdate(Lio/ralravio/data/socket/entity/SocketEvent;)Lio/reactivex/disposables/Disposable;", 0),
    (SocketEvent) -> Disposable by client::onThreadStatusUpdate
