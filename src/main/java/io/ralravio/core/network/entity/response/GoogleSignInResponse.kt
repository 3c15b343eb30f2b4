/*
 * Gson-mapped sign-in reply with a status, an OffsetDateTime date and a UserDto; as a plain class
 * it has no generated equals or copy.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

import io.ralravio.core.network.user.models.UserDto

import java.time.OffsetDateTime

class GoogleSignInResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("date")
    val date: OffsetDateTime,
    @SerializedName("user")
    val user: UserDto
)
