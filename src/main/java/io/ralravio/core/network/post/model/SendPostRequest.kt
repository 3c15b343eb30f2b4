/*
 * Body for sending a post: the text, a reply number that may be null, and a uuid and a quote that
 * default to null.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

class SendPostRequest(
    @SerializedName("text")
    val text: String,
    @SerializedName("reply_no")
    val replyNo: Int?,
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("quote")
    val quote: String? = null
)
