/*
 * User metadata with optional id, name and uniq_name, each null by default.
 */
package io.ralravio.data.post.domain

data class MetaUser(
    val id: Int? = null,
    val name: String? = null,
    val uniq_name: String? = null
)
