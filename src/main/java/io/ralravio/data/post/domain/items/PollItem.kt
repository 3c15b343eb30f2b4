/*
 * Holds a text entry at a given index with a showRemoveIcon flag; nothing checks the index.
 */
package io.ralravio.data.post.domain.items

data class PollItem(
    val index: Int,
    val text: String,
    val showRemoveIcon: Boolean,
)
