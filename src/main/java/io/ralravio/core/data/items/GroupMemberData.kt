/*
 * Group member entry: a user plus whether they are an admin.
 */
package io.ralravio.core.data.items

import io.ralravio.core.model.user.RalravioUser

data class GroupMemberData(
    val user: RalravioUser,
    val isAdmin: Boolean
) : GroupMemberItem()
