/*
 * Request body with a required new password, a nullable current password that defaults to null,
 * and a drop_sessions flag that defaults to true.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class ChangePasswordRequest(
    @SerializedName("cur_password")
    val currentPassword: String? = null,
    @SerializedName("new_password")
    val newPassword: String,
    @SerializedName("drop_sessions")
    val dropSessions: Boolean = true
) {

}
