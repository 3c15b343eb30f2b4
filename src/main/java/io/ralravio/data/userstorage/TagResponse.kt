/*
 * Gson model pairing one tag name with the ids of chats carrying it.
 */
package io.ralravio.data.userstorage

import com.google.gson.annotations.SerializedName

data class TagResponse(
	@SerializedName("tag") val tag: String,
	@SerializedName("chat_ids") val chatIds: Set<Int>,
)
