/*
 * Gson body carrying the recovery code under the JSON key "code".
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class ValidatePasswordRecoveryRequest(
    @SerializedName("code") val code: String
)
