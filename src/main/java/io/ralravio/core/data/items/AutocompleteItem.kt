/*
 * Sealed root type shared by group, user and predefined autocomplete entries.
 */
package io.ralravio.core.data.items

sealed class AutocompleteItem
