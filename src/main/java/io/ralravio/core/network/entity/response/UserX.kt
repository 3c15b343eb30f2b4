/*
 * Pairs a password with a username, as listed inside Turn.
 */
package io.ralravio.core.network.entity.response

data class UserX(
    val password: String,
    val username: String
)
