/*
 * Holds one poll option's id, poll uuid, text, percentage, check flags and separator visibility.
 */
package io.ralravio.data.post.domain.items

data class PollOptionNotVotedItem(
    val id: Int,
    val pollUuid: String,
    val text: String,
    val percentage: Int,
    val checked: Boolean,
    val multiCheck: Boolean,
    val showSeparator: Boolean,
)
