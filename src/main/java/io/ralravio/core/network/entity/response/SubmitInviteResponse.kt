/*
 * Both key and type are nullable, so absent JSON fields parse as null.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

data class SubmitInviteResponse(
    @SerializedName("key")
    val key: String?,
    @SerializedName("type")
    val type: String?
)
