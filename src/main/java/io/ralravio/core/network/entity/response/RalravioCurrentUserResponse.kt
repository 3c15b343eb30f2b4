/*
 * Maps the current-user response, whose single "user" key holds a RalravioUserDto.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName
import io.ralravio.core.network.user.models.RalravioUserDto

data class RalravioCurrentUserResponse(
    @SerializedName("user") val user: RalravioUserDto
)
