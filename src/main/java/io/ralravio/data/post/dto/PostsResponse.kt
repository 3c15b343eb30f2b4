/*
 * Wraps the list of post DTOs read from the posts key.
 */
package io.ralravio.data.post.dto

import com.google.gson.annotations.SerializedName

internal data class PostsResponse(
    @SerializedName("posts")
    val posts: List<PostDto>
)
