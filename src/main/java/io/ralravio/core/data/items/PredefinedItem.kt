/*
 * Fixed autocomplete choice; defaults give value "none", empty description.
 */
package io.ralravio.core.data.items

data class PredefinedItem(
    val value: String = "none",
    val description: String = ""
) : AutocompleteItem()
