/*
 * A bound onThreadUpdate reference typed from SocketEvent to Disposable, and the returned
 * Disposable comes straight from the client method without being stored here.
 */
package io.ralravio.data.socket

import io.ralravio.data.socket.entity.SocketEvent
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.FunctionReferenceImpl

private class OnThreadUpdateReference(client: WebsocketClientImpl) :
    FunctionReferenceImpl(1, client, WebsocketClientImpl::class.java, "onThreadUpdate", "onThreadUpdate(Lio/ralravio/data/socket/entity/SocketEvent;)Lio/reactivex/disposables/Disposable;", 0),
    (SocketEvent) -> Disposable by client::onThreadUpdate
