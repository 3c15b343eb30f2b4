/*
 * Models the auth/next reply, which carries status fields and a user.
 */
package io.ralravio.core.network.auth.model

import io.ralravio.core.network.user.models.UserDto

import java.time.OffsetDateTime

data class AuthDto(
    val dt: OffsetDateTime,
    val loc: String,
    val result: String,
    val status: String,
    val user: UserDto
)
