/*
 * Outgoing heartbeat payload, serialized as a single "hb" field that defaults to 1.
 */
package io.ralravio.core.network.socket.model

import com.google.gson.annotations.SerializedName

data class HeartBeatEventDto(
    @SerializedName("hb")
    val hb: Int = 1,
)
