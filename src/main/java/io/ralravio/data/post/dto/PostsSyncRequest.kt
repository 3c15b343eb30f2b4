/*
 * Request body carrying a single post number under the post_no key.
 */
package io.ralravio.data.post.dto

import com.google.gson.annotations.SerializedName

class PostsSyncRequest(
    @SerializedName("post_no")
    val postNo: Int,
)
