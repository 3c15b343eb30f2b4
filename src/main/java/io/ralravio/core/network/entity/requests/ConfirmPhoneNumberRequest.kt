/*
 * Gson body carrying the confirmation code under the JSON key "code".
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class ConfirmPhoneNumberRequest(
    @SerializedName("code") val code: String
)
