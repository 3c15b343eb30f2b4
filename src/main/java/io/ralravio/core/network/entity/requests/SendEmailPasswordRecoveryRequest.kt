/*
 * Gson body carrying the recovery email under the JSON key "email".
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class SendEmailPasswordRecoveryRequest(
    @SerializedName("email") val email: String
)
