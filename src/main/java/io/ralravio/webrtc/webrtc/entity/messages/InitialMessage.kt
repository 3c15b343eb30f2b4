/*
 * Gson envelope pairing an InitialData user list with its type string.
 */
package io.ralravio.webrtc.webrtc.entity.messages

import com.google.gson.annotations.SerializedName

data class InitialMessage(
    @SerializedName("data")
    val data: InitialData,
    @SerializedName("type")
    val type: String
)
