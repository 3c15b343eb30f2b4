/*
 * Gson-mapped reply unwrapping the "data" object into one InviteAcceptInfoDto.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

import io.ralravio.core.network.invite.InviteAcceptInfoDto

data class InviteAcceptanceResponse(
    @SerializedName("data")
    val data: InviteAcceptInfoDto
)
