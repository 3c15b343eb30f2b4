/*
 * Request body for email and password sign-in; platform defaults to android unless the caller
 * overrides it.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class SignInEmailRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("platform") val platform: String = "android"
)
