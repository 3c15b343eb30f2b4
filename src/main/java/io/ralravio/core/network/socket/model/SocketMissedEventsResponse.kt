/*
 * Gson model for a response that carries a list of strings under "types".
 */
package io.ralravio.core.network.socket.model

import com.google.gson.annotations.SerializedName

data class SocketMissedEventsResponse(
    @SerializedName("types")
    val types: List<String>,
)
