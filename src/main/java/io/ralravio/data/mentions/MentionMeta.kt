/*
 * Gson reads mention metadata from snake_case JSON keys, for example "thread_id" into chatId and
 * "in_thread_no" into postNumber.
 */
package io.ralravio.data.mentions

import com.google.gson.annotations.SerializedName
import io.ralravio.data.post.domain.Event

/**
 * Every field is nullable, so a key absent from the JSON leaves its property null.
 */
data class MentionMeta(
    @SerializedName("thread_id")
    val chatId: Int?,
    @SerializedName("in_thread_no")
    val postNumber: Int?,
    @SerializedName("pm")
    val pm: Boolean?,
    @SerializedName("organization_id")
    val organizationId: Int?,
    @SerializedName("org_title")
    val orgTitle: String?,
    @SerializedName("thread_title")
    val chatTitle: String?,
    @SerializedName("event")
    val event: Event?,
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("reply_to")
    val replyTo: Int?
)
