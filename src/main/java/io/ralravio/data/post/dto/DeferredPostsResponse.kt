/*
 * Wraps a list of deferred posts as a single response body.
 */
package io.ralravio.data.post.dto

import io.ralravio.data.post.domain.DeferredPost

internal data class DeferredPostsResponse(
    val posts: List<DeferredPost>
)
