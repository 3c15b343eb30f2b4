/*
 * CallListItem with only a listVisible flag; instances with equal flags compare equal.
 */
package io.ralravio.core.model.call

data class InCallHeader(
    val listVisible: Boolean
) : CallListItem()
