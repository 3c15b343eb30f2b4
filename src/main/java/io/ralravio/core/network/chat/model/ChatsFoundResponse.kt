/*
 * Wraps the list of chats returned by a chat search.
 */
package io.ralravio.core.network.chat.model

import com.google.gson.annotations.SerializedName

data class ChatsFoundResponse(
    @SerializedName("threads") val threads: List<ChatDto>
)
