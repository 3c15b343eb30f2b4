/*
 * Same seven fields as PollOptionItem, but a separate type, so instances of the two never compare
 * equal.
 */
package io.ralravio.core.model.post.items

data class PollOptionNotVotedItem(
    val id: Int,
    val pollUuid: String,
    val text: String,
    val percentage: Int,
    val checked: Boolean,
    val multiCheck: Boolean,
    val showSeparator: Boolean
)
