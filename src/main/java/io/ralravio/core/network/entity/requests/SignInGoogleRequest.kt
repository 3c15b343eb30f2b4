/*
 * Gson request body for Google sign-in, sending the token together with a device UUID.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

data class SignInGoogleRequest(
    @SerializedName("token") val token: String,
    @SerializedName("device_uuid") val deviceUuid: String
)
