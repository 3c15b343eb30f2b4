/*
 * Editor row for one user with avatar, edit time and separator flag; the base id is the user's id.
 */
package io.ralravio.core.model.post.items

import io.ralravio.core.model.url.RalravioUrl
import io.ralravio.core.model.user.RalravioUser
import java.time.OffsetDateTime

data class EditorsUserItem(
    val user:RalravioUser,
    val avatar:RalravioUrl,
    val timeEdited:OffsetDateTime,
    val showSeparator:Boolean
): EditorsItem(user.id)
