/*
 * Autocomplete entry wrapping a user; flags default to all false.
 */
package io.ralravio.core.data.items

import io.ralravio.core.model.user.RalravioUser

data class UserItem(
    val user: RalravioUser,
    val flags: AutocompleteUIFlags = AutocompleteUIFlags()
) : AutocompleteItem()
