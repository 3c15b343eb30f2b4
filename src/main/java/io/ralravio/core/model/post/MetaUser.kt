/*
 * Holds a user's id, name and unique name, each nullable.
 */
package io.ralravio.core.model.post

data class MetaUser(
    val id: Int? = null,
    val name: String? = null,
    val uniqName: String? = null
)
