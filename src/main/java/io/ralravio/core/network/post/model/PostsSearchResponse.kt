/*
 * Search reply that lists only post references with a count; toPostUid turns each entry into a
 * PostUidDto.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

data class PostsSearchResponse(
    @SerializedName("posts")
    val posts: List<PostUidResponse>,
    @SerializedName("count")
    val count: Int
)
