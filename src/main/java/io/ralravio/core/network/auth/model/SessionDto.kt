/*
 * This is the session refresh reply, which reads the session from the JSON key.
 */
package io.ralravio.core.network.auth.model

import com.google.gson.annotations.SerializedName

class SessionDto(
    @SerializedName("key") val session: String
)
