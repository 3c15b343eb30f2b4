/*
 * Wraps the single InviteDto that Gson reads from the JSON invite key.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

import io.ralravio.core.network.invite.InviteDto

data class SubmitInviteToContactsResponse(
    @SerializedName("invite")
    val invite: InviteDto
)
