/*
 * Request body for leaving a call; only accessKey is required, and roomId and userId default to
 * null, so Gson drops them by default.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

data class LeaveCallRequest(
    @SerializedName("access_key") val accessKey: String,
    @SerializedName("room_id") val roomId: String?=null,
    @SerializedName("user_id") val userId: Int?=null
)
