/*
 * Gson model of the tags endpoint response, also saved as the local cache.
 */
package io.ralravio.data.userstorage

import com.google.gson.annotations.SerializedName

data class TagsResponse(
	@SerializedName("sync_time") val syncTime: String?,
	@SerializedName("chats_tags") val tags: List<TagResponse>,
)
