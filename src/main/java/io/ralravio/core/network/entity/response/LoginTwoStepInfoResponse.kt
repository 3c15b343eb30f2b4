/*
 * Maps a two-step login response body: key "dt" becomes an OffsetDateTime and key "user" becomes a
 * UserDto.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName
import io.ralravio.core.network.user.models.UserDto
import java.time.OffsetDateTime

data class LoginTwoStepInfoResponse(
    @SerializedName("dt") val dt: OffsetDateTime,
    @SerializedName("user") val user: UserDto
)
