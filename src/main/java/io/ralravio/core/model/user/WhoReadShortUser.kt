/*
 * Pairs a user's identity and avatar with an optional read date kept as text.
 */
package io.ralravio.core.model.user

import io.ralravio.core.model.url.RalravioUrl

data class WhoReadShortUser(
        val id: Int,
        val name: String = "",
        val uniqueName: String,
        val readDate: String?,
        val avatarUrl: RalravioUrl
)
