/*
 * Maps a call event from JSON, where Gson binds the snake_case keys through the SerializedName
 * names.
 */
package io.ralravio.webrtc.webrtc.entity

import com.google.gson.annotations.SerializedName

data class CallEvent(
    @SerializedName("confirm_id")
    val confirmId: String?,
    @SerializedName("request_id")
    val requestId: String?,
    @SerializedName("type")
    val type: EventType
)
