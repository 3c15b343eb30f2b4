/*
 * Gson-mapped ICE candidate: the candidate line, its SDP media line index and media id.
 */
package io.ralravio.webrtc.webrtc.entity.messages

import com.google.gson.annotations.SerializedName

data class Candidate(
    @SerializedName("candidate")
    val candidate: String,
    @SerializedName("sdpMLineIndex")
    val sdpMLineIndex: Int,
    @SerializedName("sdpMid")
    val sdpMid: String
)
