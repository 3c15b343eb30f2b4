/*
 * Pairs a user with separate admin and manageable boolean flags.
 */
package io.ralravio.core.data.items

import io.ralravio.core.model.user.RalravioUser

data class ManagedUserItem(
    val user: RalravioUser,
    val isAdmin: Boolean,
    val isManageable: Boolean
)
