/*
 * Wraps the single chat_id key of a JSON response, which Gson reads into chatId.
 */
package io.ralravio.core.network.chat.model

import com.google.gson.annotations.SerializedName

data class ChatEditedResponse(
        @SerializedName("chat_id")
        val chatId: Int
)
