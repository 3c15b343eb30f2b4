/*
 * CallListItem holding one listVisible flag; data-class equality compares just that flag.
 */
package io.ralravio.core.model.call

data class NotInCallHeader(
    val listVisible: Boolean
) : CallListItem()
