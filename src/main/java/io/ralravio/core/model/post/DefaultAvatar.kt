/*
 * Groups background and foreground strings with the initials text for an avatar.
 */
package io.ralravio.core.model.post

data class DefaultAvatar(
    val background: String,
    val foreground: String,
    val initials: String
)
