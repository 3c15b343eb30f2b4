/*
 * Gson model of a post event: a required type name and an optional data payload.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

data class PostEventDto(
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: PostEventDataDto?
)
