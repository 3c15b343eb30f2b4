/*
 * Gson-mapped reply to creating a call, giving the access key, media server, result and room id as
 * strings.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

data class CreateCallResponse(
    @SerializedName("access_key")
    val accessKey: String,
    @SerializedName("media_server")
    val mediaServer: String,
    @SerializedName("result")
    val result: String,
    @SerializedName("room_id")
    val roomId: String
)
