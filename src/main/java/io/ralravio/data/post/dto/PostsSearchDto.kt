/*
 * Pairs a list of full post DTOs with a separate count value.
 */
package io.ralravio.data.post.dto

import com.google.gson.annotations.SerializedName

data class PostsSearchDto(
    @SerializedName("posts")
    val posts: List<PostDto>,
    @SerializedName("count")
    val count: Int
)
