/*
 * Maps a users response whose "users" key holds a list of RalravioUserDto.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName
import io.ralravio.core.network.user.models.RalravioUserDto

data class RalravioUsersResponse(
    @SerializedName("users") val users: List<RalravioUserDto>
)
