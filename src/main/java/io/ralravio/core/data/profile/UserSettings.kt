/*
 * Holds a user's push notification flags and push delay in domain form.
 */
package io.ralravio.core.data.profile

data class UserSettings(
    val pushEnabled: Boolean,
    val pushResend: Boolean,
    val pushReaction: Boolean,
    val pushDelay: Int
)
