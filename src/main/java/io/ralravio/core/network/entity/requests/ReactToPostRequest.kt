/*
 * Request body carrying one reaction string to apply to a post.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

data class ReactToPostRequest (
    @SerializedName("reaction") val reaction: String
)
