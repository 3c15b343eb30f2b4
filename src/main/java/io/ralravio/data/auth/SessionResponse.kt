/*
 * Gson model of the session refresh reply, which maps the JSON "key" field to session.
 */
package io.ralravio.data.auth

import com.google.gson.annotations.SerializedName

class SessionResponse(
    @SerializedName("key")
    val session: String
)
