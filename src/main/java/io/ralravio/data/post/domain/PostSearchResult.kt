/*
 * Pairs found posts with a count kept apart from the list size.
 */
package io.ralravio.data.post.domain

data class PostSearchResult (
        val posts: List<Post>,
        val count: Int
)
