/*
 * Wraps the client's onRemindNotification as a SocketEvent function that returns the method's
 * Disposable instead of Unit, so the caller can dispose of it later.
 */
package io.ralravio.data.socket

import io.ralravio.data.socket.entity.SocketEvent
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.FunctionReferenceImpl

private class OnRemindNotificationReference(client: WebsocketClientImpl) :
    FunctionReferenceImpl(1, client, WebsocketClientImpl::class.java, "onRemindNotification", "onRemindNotification(Lio/ralravio/data/socket/entity/SocketEvent;)Lio/reactivex/disposables/Disposable;", 0),
    (SocketEvent) -> Disposable by client::onRemindNotification
