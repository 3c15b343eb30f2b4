/*
 * Autocomplete entry wrapping a Group; flags default to all false.
 */
package io.ralravio.core.data.items

import io.ralravio.core.model.group.Group

data class GroupItem(
    val group: Group,
    val flags: AutocompleteUIFlags = AutocompleteUIFlags()
) : AutocompleteItem()
