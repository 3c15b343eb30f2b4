/*
 * Pairs an option id with a showMoreCount value; both are plain Ints with no range checks.
 */
package io.ralravio.data.post.domain.items

data class PollDetailedMoreViewModel(
    val optionId: Int,
    val showMoreCount: Int,
)
