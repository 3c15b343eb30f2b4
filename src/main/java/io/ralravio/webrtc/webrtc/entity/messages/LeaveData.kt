/*
 * Gson model mapping JSON src_user_id to userId, alongside a type string.
 */
package io.ralravio.webrtc.webrtc.entity.messages

import com.google.gson.annotations.SerializedName

data class LeaveData(
    @SerializedName("src_user_id")
    val userId: Int,
    @SerializedName("type")
    val type: String
)
