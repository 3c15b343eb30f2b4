package io.ralravio.core.data.items

/**
 * Defaults describe an enabled entry that shows no plus sign.
 */
data class AutocompleteUIFlags(
    val disabled: Boolean = false,
    val showPlusSign: Boolean = false,
    /** Set for entries found among the chat's organization rather than in the chat itself. */
    val org: Boolean = false
)
