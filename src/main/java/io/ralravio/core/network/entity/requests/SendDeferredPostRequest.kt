/*
 * Request body scheduling text to be posted to a chat at timeSending.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * replyNo and quoteRange default to null, so a plain post without a reply or quote leaves them out
 * under Gson's default null handling.
 */
class SendDeferredPostRequest (
    @SerializedName("chat_id") val chatId: Int,
    @SerializedName("text") val text: String,
    @SerializedName("time_sending") val timeSending: OffsetDateTime,
    @SerializedName("reply_no") val replyNo: Int? = null,
    @SerializedName("quote_range") val quoteRange: String? = null
)
