/*
 * Defines the websocket client. It exposes the connection status and incoming socket data as
 * RxJava Observables, sends typing and heartbeat messages, and starts or stops a reconnect timer.
 */
package io.ralravio.core.data.socket

import io.ralravio.core.model.socket.GroupData
import io.ralravio.core.model.socket.SocketStatus
import io.ralravio.core.network.socket.model.SocketEvent
import io.ralravio.core.network.socket.model.TypingEventDto
import io.ralravio.core.network.socket.model.TypingEventSendDto
import io.ralravio.core.storage.entity.PmReadEventEntity
import io.reactivex.Observable

interface WebsocketClient {
    fun connectionState(): Observable<SocketStatus>

    fun sendTyping(data: TypingEventSendDto)
    fun socketEventsObservable(): Observable<TypingEventDto>

    fun sendHeartBeat()

    /**
     * Starting and stopping the reconnect timer are separate calls, so callers must pair them.
     */
    fun startReconnectTimer()
    fun stopReconnectTimer()

    /**
     * Items are typed as Any, so subscribers must cast them to the concrete type.
     */
    fun socketInitialPresencesObservable(): Observable<Any>
    fun socketPresencesObservable(): Observable<SocketEvent>

    fun socketGroupObservable(): Observable<GroupData>

    fun socketPmReadEventsObservable(): Observable<PmReadEventEntity>
}
