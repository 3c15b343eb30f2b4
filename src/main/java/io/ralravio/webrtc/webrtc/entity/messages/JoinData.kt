/*
 * Gson payload naming the single User carried inside a JoinMessage.
 */
package io.ralravio.webrtc.webrtc.entity.messages

import com.google.gson.annotations.SerializedName

data class JoinData(
    @SerializedName("user")
    val user: User
)
