/*
 * Declares a Scarlet socket API. Two streams deliver decoded server events and connection
 * lifecycle events, and two send methods serialize outgoing typing and heartbeat messages.
 */
package io.ralravio.core.network.socket

import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import io.ralravio.core.network.socket.model.HeartBeatEventDto
import io.ralravio.core.network.socket.model.SocketEvent
import io.ralravio.core.network.socket.model.TypingEventSendDto
import io.reactivex.Flowable

interface RalravioWebSocketService {
    @Receive
    fun observeRalravioEvents(): Flowable<SocketEvent>

    @Receive
    fun observeWebSocketEvent(): Flowable<WebSocket.Event>

    @Send
    fun sendTypingEvent(dto: TypingEventSendDto)

    @Send
    fun sendHeartBeatEvent(dto: HeartBeatEventDto)
}
