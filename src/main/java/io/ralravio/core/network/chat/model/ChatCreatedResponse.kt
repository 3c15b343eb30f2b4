/*
 * Gson model carrying a single chat id, read from chat_id.
 */
package io.ralravio.core.network.chat.model

import com.google.gson.annotations.SerializedName

data class ChatCreatedResponse (
        @SerializedName("chat_id")
        val chatId: Int
)
