/*
 * Wraps the session string in its own type.
 */
package io.ralravio.core.model.auth

data class Session(
    val session: String,
)
