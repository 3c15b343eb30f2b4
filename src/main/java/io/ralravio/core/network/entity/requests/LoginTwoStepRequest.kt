/*
 * Request body with a single type field, which defaults to info.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class LoginTwoStepRequest (
    @SerializedName("type") val type: String = "info"
)
