/*
 * Search result holding full posts, together with the count field sent beside them.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

data class PostsSearchDto(
    @SerializedName("posts")
    val posts: List<PostDto>,
    @SerializedName("count")
    val count: Int
)
