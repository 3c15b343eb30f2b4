/*
 * Holds a poll option id together with a showMoreCount integer.
 */
package io.ralravio.core.model.post.items

data class PollDetailedMoreViewModel(
    val optionId:Int,
    val showMoreCount:Int
)
