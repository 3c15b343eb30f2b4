/*
 * Gson body with name and email under the keys "name" and "email".
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class QuickRegistrationRequest(
    @SerializedName("name") val name: String,
    @SerializedName("email") val email: String
)
