/*
 * Invite body with the same JSON keys as SubmitInviteToContactsRequest.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

import java.time.OffsetDateTime

/**
 * Here invite is a required Int rather than an optional String, and activeTo is also required.
 */
data class SubmitUserInviteToContactsRequest(
    @SerializedName("name") val name: String = "",
    @SerializedName("welcome_text") val welcomeText: String? = null,
    @SerializedName("invite") val invite: Int,
    @SerializedName("active_to") val activeTo: OffsetDateTime,
    @SerializedName("quantity") val quantity: Int? = null
)
