/*
 * Holds a list of posts with a separate count, which may differ from the list size.
 */
package io.ralravio.core.model.post

data class PostSearchResult(
    val posts: List<Post>,
    val count: Int
)
