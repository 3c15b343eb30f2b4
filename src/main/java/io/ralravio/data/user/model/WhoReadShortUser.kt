/*
 * Model of a reader entry with no Gson annotations; readDate may be null.
 */
package io.ralravio.data.user.model

import io.ralravio.data.url.RalravioUrl

data class WhoReadShortUser(
    val id: Int,
    val name: String = "",
    val uniqueName: String,
    val readDate: String?,
    val avatarUrl: RalravioUrl
)
