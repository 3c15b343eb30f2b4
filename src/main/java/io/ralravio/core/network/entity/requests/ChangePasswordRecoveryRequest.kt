/*
 * Request body that pairs a password with a code; both are required strings.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class ChangePasswordRecoveryRequest(
    @SerializedName("password")
    val password: String,
    @SerializedName("code")
    val code: String
) {

}
