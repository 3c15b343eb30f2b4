/*
 * Reply holding just a chat id, read from JSON key chat_id.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

data class ChatCreatedResponse(
    @SerializedName("chat_id")
    val chatId: Int
)
