/*
 * Participant record that Gson fills: a numeric id plus nullable audio, video and raised-hand
 * flags, the last read from the JSON key hand_is_up.
 */
package io.ralravio.webrtc.webrtc.entity.messages

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("id")
    val id: Int,
    @SerializedName("audio")
    val audio: Boolean?,
    @SerializedName("video")
    val video: Boolean?,
    @SerializedName("hand_is_up")
    val handIsUp: Boolean?,
)
