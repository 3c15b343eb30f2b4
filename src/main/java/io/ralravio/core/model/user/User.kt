/*
 * Holds account identity, login method and two-step flag.
 */
package io.ralravio.core.model.user

/**
 * Модель описывающая пользователя в системе.
 *
 */
data class User(
        val email: String,
        val id: Int,
        val loginMethod: String,
        val name: String,
        val twoStepEnabled: Boolean,
        val uniqueName: String
) {
    val usernameWithEmail: String
        get() = "$name($email)"
}
