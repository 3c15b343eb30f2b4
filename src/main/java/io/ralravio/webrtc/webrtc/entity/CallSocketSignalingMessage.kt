/*
 * Maps a socket signaling message from JSON with Gson; the payload is kept as an unparsed
 * JsonObject.
 */
package io.ralravio.webrtc.webrtc.entity

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The client, confirm and request ids are nullable, so a message may lack any of them.
 */
data class CallSocketSignalingMessage(
    @SerializedName("type")
    val type: String,
    @SerializedName("message")
    val message: JsonObject,
    @SerializedName("client_id")
    val clientId: String?,
    @SerializedName("confirm_id")
    val confirmId: String?,
    @SerializedName("request_id")
    val requestId: String?
)
