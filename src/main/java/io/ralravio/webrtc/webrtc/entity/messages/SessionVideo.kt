/*
 * Gson payload carrying a Candidate with its session id, Long timestamp and type, nested in
 * SessionVideoMessage.
 */
package io.ralravio.webrtc.webrtc.entity.messages

import com.google.gson.annotations.SerializedName

data class SessionVideo(
    @SerializedName("candidate")
    val candidate: Candidate,
    @SerializedName("session_id")
    val sessionId: Int,
    @SerializedName("time_stamp")
    val timeStamp: Long,
    @SerializedName("type")
    val type: String
)
