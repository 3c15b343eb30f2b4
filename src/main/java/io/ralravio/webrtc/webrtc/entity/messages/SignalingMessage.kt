package io.ralravio.webrtc.webrtc.entity.messages

import com.google.gson.annotations.SerializedName

/**
 * Signaling message together with its retry count
 *
 * @param message Message text
 * @param retryCount Number of retry attempts (default: 1)
 */
data class SignalingMessage(
    @SerializedName("message")
    val message: String,
    @SerializedName("retryCount")
    val retryCount: Int = 1
)
