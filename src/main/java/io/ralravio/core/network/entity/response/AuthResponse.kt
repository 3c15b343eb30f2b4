/*
 * Authentication reply carrying the user, status and result strings and a timestamp.
 */
package io.ralravio.core.network.entity.response

import io.ralravio.data.user.model.User
import java.time.OffsetDateTime

data class AuthResponse(
    val dt: OffsetDateTime,
    val loc: String,
    val result: String,
    val status: String,
    val user: User
)
