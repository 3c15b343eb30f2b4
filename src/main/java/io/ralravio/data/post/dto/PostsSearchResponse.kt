/*
 * Pairs a count with post references that each convert to a PostUid.
 */
package io.ralravio.data.post.dto

import com.google.gson.annotations.SerializedName

data class PostsSearchResponse(
    @SerializedName("posts")
    val posts: List<PostUidResponse>,
    @SerializedName("count")
    val count: Int
)
