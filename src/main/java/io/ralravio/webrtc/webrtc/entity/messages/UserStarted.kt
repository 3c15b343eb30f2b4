/*
 * Gson-mapped record that pairs a numeric id with name and unique_name strings, both declared as
 * non-null.
 */
package io.ralravio.webrtc.webrtc.entity.messages

import com.google.gson.annotations.SerializedName

data class UserStarted(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("unique_name")
    val uniqueName: String,
)
