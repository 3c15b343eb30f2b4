/*
 * Describes a reacting user with date and time strings; unlike the other classes here, it is not a
 * PostItem.
 */
package io.ralravio.core.model.post.items

import io.ralravio.core.model.url.RalravioUrl

data class UserReactedItem(
    val userId: Int,
    val avatarUrl: RalravioUrl,
    val name: String,
    val showDateLayout: Boolean,
    val date: String,
    val time: String
)
