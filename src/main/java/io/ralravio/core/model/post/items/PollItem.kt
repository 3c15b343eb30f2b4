/*
 * Immutable value holding an index, text and remove-icon flag, compared field by field.
 */
package io.ralravio.core.model.post.items

data class PollItem(
    val index: Int,
    val text: String,
    val showRemoveIcon: Boolean
)
