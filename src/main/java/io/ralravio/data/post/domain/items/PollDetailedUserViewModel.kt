/*
 * Holds a user's id, name and avatar string, plus a showSeparator flag; equality compares all four
 * fields.
 */
package io.ralravio.data.post.domain.items

data class PollDetailedUserViewModel(
    val id: Int,
    val name: String,
    val avatar: String,
    val showSeparator: Boolean,
)
