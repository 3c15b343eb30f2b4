/*
 * Gson body carrying the captcha answer under the JSON key "code".
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class SubmitCaptchaRequest(
    @SerializedName("code") val code: String
)
