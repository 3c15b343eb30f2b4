/*
 * Request body for creating an invite to contacts with an expiry time.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

import java.time.OffsetDateTime

/**
 * Only activeTo must be supplied. name defaults to an empty string and the nullable fields default
 * to null, which Gson omits by default.
 */
data class SubmitInviteToContactsRequest(
    @SerializedName("name") val name: String = "",
    @SerializedName("welcome_text") val welcomeText: String? = null,
    @SerializedName("invite") val invite: String? = null,
    @SerializedName("active_to") val activeTo: OffsetDateTime,
    @SerializedName("quantity") val quantity: Int? = null
)
