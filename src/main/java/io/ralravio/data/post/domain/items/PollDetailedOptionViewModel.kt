/*
 * Holds one poll option's id, name, percentage and vote count, plus a hide-button flag; users is
 * List<Any>, so its element types are unchecked.
 */
package io.ralravio.data.post.domain.items

data class PollDetailedOptionViewModel(
    val id: Int,
    val name: String,
    val percentage: Int,
    val countVoted: Int,
    val showHideButton: Boolean,
    val users: List<Any>,
)
