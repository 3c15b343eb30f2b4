/*
 * Declares a Scarlet socket interface. The @Send methods put heartbeat and typing entities onto
 * the socket. The @Receive methods expose incoming SocketEvent messages and connection lifecycle
 * WebSocket.Event values as Flowable streams.
 */
package io.ralravio.data.socket

import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import io.ralravio.core.storage.entity.HeartBeatEventEntity
import io.ralravio.core.storage.entity.TypingEventEntitySend
import io.ralravio.data.socket.entity.SocketEvent
import io.reactivex.Flowable

interface RalravioWebSocketService {

    @Send
    fun sendHeartBeatEvent(data: HeartBeatEventEntity)

    @Send
    fun sendTypingEvent(data: TypingEventEntitySend)

    @Receive
    fun observeRalravioEvents(): Flowable<SocketEvent>

    @Receive
    fun observeWebSocketEvent(): Flowable<WebSocket.Event>

}
