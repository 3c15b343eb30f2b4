/*
 * Gson body carrying the email address under the JSON key "email".
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class ResendActivationRequest(
    @SerializedName("email") val email: String
)
