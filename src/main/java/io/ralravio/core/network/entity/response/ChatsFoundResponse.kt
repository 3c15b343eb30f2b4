/*
 * Search result body listing the found chats under the JSON key threads.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName
import io.ralravio.data.chats.model.ChatResponse

data class ChatsFoundResponse(
    
    @SerializedName("threads") val threads: List<ChatResponse>,
)
