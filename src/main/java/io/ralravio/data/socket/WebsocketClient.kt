/*
 * Defines the socket client that the app uses. It offers separate Observable streams for typing,
 * presence, group, initial presence and private-thread read events, plus a stream of connection
 * status. It also has methods to send heartbeats and typing notices and to control reconnection.
 */
package io.ralravio.data.socket

import io.ralravio.core.network.SocketStatus
import io.ralravio.core.storage.entity.PmReadEventEntity
import io.ralravio.core.storage.entity.TypingEventEntity
import io.ralravio.core.storage.entity.TypingEventEntitySend
import io.ralravio.data.socket.entity.GroupData
import io.ralravio.data.socket.entity.SocketEvent
import io.reactivex.Observable

interface WebsocketClient {

    fun socketEventsObservable(): Observable<TypingEventEntity>

    fun socketPresencesObservable(): Observable<SocketEvent>

    fun socketGroupObservable(): Observable<GroupData>

    fun socketInitialPresencesObservable(): Observable<Any>

    fun socketPmReadEventsObservable(): Observable<PmReadEventEntity>

    fun connectionState(): Observable<SocketStatus>

    fun sendHeartBeat()

    fun sendTyping(data : TypingEventEntitySend)

    /**
     * The caller starts and stops the reconnect timer in pairs around a connection's lifetime.
     */
    fun startReconnectTimer()

    fun stopReconnectTimer()

}
