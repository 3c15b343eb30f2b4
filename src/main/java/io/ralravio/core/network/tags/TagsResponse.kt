/*
 * Wraps the tags from one fetch with the server's sync_time string, which may be null.
 */
package io.ralravio.core.network.tags

import com.google.gson.annotations.SerializedName

data class TagsResponse(
    @SerializedName("sync_time")
    val syncTime: String?,
    @SerializedName("chats_tags")
    val tags: List<TagResponse>
)
