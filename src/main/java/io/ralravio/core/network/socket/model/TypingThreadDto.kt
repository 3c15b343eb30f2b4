/*
 * Payload of an outgoing typing message. TypingEventSendDto fills both fields with the same id.
 */
package io.ralravio.core.network.socket.model

import com.google.gson.annotations.SerializedName

data class TypingThreadDto(
    @SerializedName("thread_id")
    val thread_id: Int,
    @SerializedName("chat_id")
    val chat_id: Int,
)
