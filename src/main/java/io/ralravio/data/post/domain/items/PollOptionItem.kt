/*
 * Holds one option of the poll identified by pollUuid, with its text, percentage, checked and
 * multiCheck flags and a separator flag.
 */
package io.ralravio.data.post.domain.items

data class PollOptionItem(
    val id: Int,
    val pollUuid: String,
    val text: String,
    val percentage: Int,
    val checked: Boolean,
    val multiCheck: Boolean,
    val showSeparator: Boolean,
)
