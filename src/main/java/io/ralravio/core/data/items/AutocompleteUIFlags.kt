package io.ralravio.core.data.items

/**
 * Defaults describe an enabled entry that shows no plus sign.
 */
data class AutocompleteUIFlags(
    val disabled: Boolean = false,
    val showPlusSign: Boolean = false
)
