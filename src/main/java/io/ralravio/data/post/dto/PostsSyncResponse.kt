/*
 * Holds an edited value kept as a string, plus a limit integer.
 */
package io.ralravio.data.post.dto

import com.google.gson.annotations.SerializedName

data class PostsSyncResponse(
    @SerializedName("edited")
    val edited: String,
    @SerializedName("limit")
    val limit: Int
)
