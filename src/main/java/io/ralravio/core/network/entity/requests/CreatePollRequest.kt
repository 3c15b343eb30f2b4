/*
 * Request body for a poll in the chat given by chat_id; mode is a free-form string and options is
 * an ordered list of strings, and none of the fields has a default.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

data class CreatePollRequest(
    @SerializedName("anonymous")
    val anonymous: Boolean,
    @SerializedName("chat_id")
    val chatId: Int,
    @SerializedName("mode")
    val mode: String,
    @SerializedName("options")
    val options: List<String>,
    @SerializedName("question")
    val question: String
)
