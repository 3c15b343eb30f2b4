/*
 * This is the reply of auth/init, where a missing user_id means no auth.
 */
package io.ralravio.core.network.auth.model

import com.google.gson.annotations.SerializedName

data class InitDto(
    @SerializedName("user_id")
    val userId: Int?
) {

    fun hasAuth(): Boolean = userId != null
}
