/*
 * Request body for post text plus a reply number, which callers must pass even when it is null.
 * uuid and quote default to null.
 */
package io.ralravio.data.post.dto

import com.google.gson.annotations.SerializedName

internal class SendPostRequest(
    @SerializedName("text")
    val text: String,
    @SerializedName("reply_no")
    val replyNo: Int?,
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("quote")
    val quote: String? = null
)
