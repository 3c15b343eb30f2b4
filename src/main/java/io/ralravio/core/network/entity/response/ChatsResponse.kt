/*
 * Holds a chat list payload read through Gson: a required chats list and an optional removed list,
 * which may be null.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName
import io.ralravio.data.chats.model.ChatResponse

data class ChatsResponse(
    @SerializedName("removed")
    val removed: List<ChatResponse>?,
    @SerializedName("chats")
    val chats: List<ChatResponse>,
)
