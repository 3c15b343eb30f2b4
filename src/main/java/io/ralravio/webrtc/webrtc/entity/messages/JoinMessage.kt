/*
 * Gson envelope pairing a JoinData user with its type string.
 */
package io.ralravio.webrtc.webrtc.entity.messages

import com.google.gson.annotations.SerializedName

data class JoinMessage(
    @SerializedName("data")
    val data: JoinData,
    @SerializedName("type")
    val type: String
)
