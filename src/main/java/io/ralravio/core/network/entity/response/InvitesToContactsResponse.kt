/*
 * Gson-mapped reply whose "data" array becomes a list of InviteDto entries.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

import io.ralravio.core.network.invite.InviteDto

data class InvitesToContactsResponse(
    @SerializedName("data")
    val data: List<InviteDto>
)
