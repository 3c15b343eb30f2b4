package io.ralravio.webrtc.webrtc.entity.messages

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Envelope read first: type decides how the raw data is parsed. Either user id may be absent.
 */
data class SessionDataWrapper(

    /**
     * raw JSON data, which depends upon the actual type
     */
    @SerializedName("data")
    val data: JsonObject,
    @SerializedName("type")
    val type: String,

    /**
     * user to send message to
     */
    @SerializedName("dst_user_id")
    val destinationUserID: Int?,

    /**
     * user who sent message
     */
    @SerializedName("src_user_id")
    val sourceUserId: Int?
)
