/*
 * Typed typing payload built by SocketEvent.typingData from the thread_id and user_id fields.
 */
package io.ralravio.core.network.socket.model

import com.google.gson.annotations.SerializedName

data class TypingEventDto(
    @SerializedName("thread_id")
    val thread_id: Int,
    @SerializedName("user_id")
    val user_id: Int,
)
