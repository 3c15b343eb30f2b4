/*
 * Request body that sends an action string for the post given by chat_id and post_no, with params
 * as string-to-string arguments.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class BotActionRequest(
    @SerializedName("chat_id")
    val chatId: Int,
    @SerializedName("post_no")
    val postNo: Int,
    @SerializedName("action")
    val action: String,
    @SerializedName("params")
    val params: Map<String, String>
) {

}
