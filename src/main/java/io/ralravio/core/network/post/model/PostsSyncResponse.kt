/*
 * Sync reply with an edited string and an integer limit, both declared non-null.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

data class PostsSyncResponse(
    @SerializedName("edited")
    val edited: String,
    @SerializedName("limit")
    val limit: Int
)
