/*
 * Gson model that holds a single user_id read from a JSON payload.
 */
package io.ralravio.core.network.socket.model

import com.google.gson.annotations.SerializedName

data class UserUpdateEvent(
    @SerializedName("user_id")
    val user_id: Int,
)
