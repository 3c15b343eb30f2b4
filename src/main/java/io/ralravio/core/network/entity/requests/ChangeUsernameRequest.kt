/*
 * Gson request body sending the new username under the key "username".
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class ChangeUsernameRequest(
    @SerializedName("username") val username: String
)
