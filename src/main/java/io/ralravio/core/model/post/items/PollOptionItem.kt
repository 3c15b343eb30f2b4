/*
 * Immutable option row value; its data-class equality compares all seven fields, including
 * percentage and checked.
 */
package io.ralravio.core.model.post.items

data class PollOptionItem(
    val id: Int,
    val pollUuid: String,
    val text: String,
    val percentage: Int,
    val checked: Boolean,
    val multiCheck: Boolean,
    val showSeparator: Boolean
)
