/*
 * Gson body carrying the SMS code under the JSON key "code".
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class Drop2StepViaSmsSubmitRequest(
    @SerializedName("code") val code: String
)
