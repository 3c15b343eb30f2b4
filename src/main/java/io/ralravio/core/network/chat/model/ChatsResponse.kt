/*
 * Holds the chat list, plus a removed list that may be absent.
 */
package io.ralravio.core.network.chat.model

import com.google.gson.annotations.SerializedName

data class ChatsResponse(
    @SerializedName("removed") val removed: List<ChatDto>?,
    @SerializedName("chats") val chats: List<ChatDto>
)
