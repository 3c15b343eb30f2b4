/*
 * Gson body carrying the confirmation value under the JSON key "key".
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class SubmitCodeAndDeleteProfileRequest(
    @SerializedName("key") val key: String
)
