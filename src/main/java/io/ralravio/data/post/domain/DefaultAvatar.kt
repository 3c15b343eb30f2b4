/*
 * Immutable value holder for three strings: background, foreground and initials, compared by
 * value.
 */
package io.ralravio.data.post.domain

data class DefaultAvatar(
    val background: String,
    val foreground: String,
    val initials: String
)
