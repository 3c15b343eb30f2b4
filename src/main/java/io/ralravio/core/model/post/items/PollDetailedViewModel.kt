/*
 * Immutable holder pairing a poll title with its option view models.
 */
package io.ralravio.core.model.post.items

data class PollDetailedViewModel(
    val pollTitle: String,
    val options: List<PollDetailedOptionViewModel>
)
