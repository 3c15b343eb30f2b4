/*
 * Gson wrapper for a list of full posts under the posts key.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

data class PostsResponse(
    @SerializedName("posts")
    val posts: List<PostDto>
)
