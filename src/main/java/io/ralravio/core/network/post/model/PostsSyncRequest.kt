/*
 * Request body for a posts sync, serialized with the single key post_no.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

class PostsSyncRequest(
    @SerializedName("post_no")
    val postNo: Int
)
