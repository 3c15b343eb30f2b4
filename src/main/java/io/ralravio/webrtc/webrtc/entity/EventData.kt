/*
 * Payloads a Message event can carry, a closed hierarchy that Session also extends; Join and
 * Initial map JSON keys through Gson annotations.
 */
package io.ralravio.webrtc.webrtc.entity

import com.google.gson.annotations.SerializedName
import io.ralravio.webrtc.webrtc.entity.messages.User

sealed class EventData {
    object Disconnect : EventData()

    data class Leave(
        val userId: Int
    ) : EventData()

    data class Join(
        @SerializedName("user") val user: Int,
        @SerializedName("audio") val audio: Boolean,
        @SerializedName("video") val video: Boolean,
        @SerializedName("hand_is_up") val handIsUp: Boolean
    ) : EventData()

    data class Initial(
        @SerializedName("users") val users: List<User>
    ) : EventData()

    /**
     * Holds the raw message text as a plain string.
     */
    data class Unknown(
        val message: String
    ) : EventData()
}
