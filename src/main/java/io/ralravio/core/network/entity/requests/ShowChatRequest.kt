/*
 * Request body that names a single chat by its id.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

data class ShowChatRequest(
    @SerializedName("chat_id") val chatId: Int
)
