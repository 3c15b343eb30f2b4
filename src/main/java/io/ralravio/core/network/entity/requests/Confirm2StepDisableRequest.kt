/*
 * Request body with a required code and a type that defaults to "verify".
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class Confirm2StepDisableRequest(
    @SerializedName("code")
    val code: String,
    @SerializedName("type")
    val type: String = "verify"
) {

}
