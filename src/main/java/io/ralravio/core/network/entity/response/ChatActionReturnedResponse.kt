/*
 * Reply body whose only field is the chat id, under chat_id.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

data class ChatActionReturnedResponse(
    @SerializedName("chat_id")
    val chatId: Int
)
