/*
 * Gson payload holding the list of users, carried inside InitialMessage.
 */
package io.ralravio.webrtc.webrtc.entity.messages

import com.google.gson.annotations.SerializedName

data class InitialData(
    @SerializedName("users")
    val users: List<User>
)
