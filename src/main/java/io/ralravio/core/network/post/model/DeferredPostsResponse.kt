/*
 * Wraps the list of deferred posts returned under the JSON key posts.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

data class DeferredPostsResponse(
    @SerializedName("posts")
    val posts: List<DeferredPostDto>
)
