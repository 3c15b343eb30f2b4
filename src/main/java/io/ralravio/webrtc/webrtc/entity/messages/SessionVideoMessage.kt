/*
 * Gson envelope wrapping SessionVideo with a type and a required destination user id
 * (dst_user_id).
 */
package io.ralravio.webrtc.webrtc.entity.messages

import com.google.gson.annotations.SerializedName

data class SessionVideoMessage(
    @SerializedName("data")
    val data: SessionVideo,
    @SerializedName("dst_user_id")
    val dstUserId: Int,
    @SerializedName("type")
    val type: String
)
