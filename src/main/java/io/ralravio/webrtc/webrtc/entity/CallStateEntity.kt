/*
 * Gson-mapped snapshot of a call: session id, starter, silent flag, participant list, plus
 * nullable media server and start time.
 */
package io.ralravio.webrtc.webrtc.entity

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class CallStateEntity(
    @SerializedName("media_server") val mediaServer : String?,
    @SerializedName("sess_id") val sessionId : String,
    @SerializedName("silent") val silent : Boolean,
    @SerializedName("starter_id") val starterId : Int,
    @SerializedName("time_started") val timeStarted : OffsetDateTime?,
    @SerializedName("users") val users : List<CallUser>
)
