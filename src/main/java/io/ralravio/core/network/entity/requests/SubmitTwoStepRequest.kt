/*
 * Gson body carrying the two-step code under the JSON key "code".
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class SubmitTwoStepRequest(
    @SerializedName("code") val code: String
)
