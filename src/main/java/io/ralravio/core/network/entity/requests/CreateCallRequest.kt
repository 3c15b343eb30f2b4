/*
 * Request body that holds only the chat_id of the target chat.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

data class CreateCallRequest(
    @SerializedName("chat_id") val chatId: Int
)
