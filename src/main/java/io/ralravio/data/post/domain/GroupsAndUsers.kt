/*
 * Immutable record pairing a numeric id with a name.
 */
package io.ralravio.data.post.domain

data class GroupsAndUsers(
    val id: Int,
    val name: String
)
