/*
 * Gson model holding the list of event type names read from the types field.
 */
package io.ralravio.data.socket.entity

import com.google.gson.annotations.SerializedName

data class SocketMissedEventsResponse(
    @SerializedName("types")
    val types: List<String>
)
