/*
 * Groups a poll title with its option entries, which keep the order of the list passed in.
 */
package io.ralravio.data.post.domain.items

data class PollDetailedViewModel(
    val pollTitle: String,
    val options: List<PollDetailedOptionViewModel>,
)
