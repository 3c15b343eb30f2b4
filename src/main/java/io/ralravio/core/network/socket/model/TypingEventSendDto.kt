/*
 * Outgoing typing message. msg is fixed to "typing", and data carries the given chat id twice.
 */
package io.ralravio.core.network.socket.model

import com.google.gson.annotations.SerializedName

class TypingEventSendDto(chatId: Int) {

    @SerializedName("msg")
    val msg = SocketEventType.TYPING.type

    @SerializedName("data")
    val data = TypingThreadDto(chatId, chatId)
}
