/*
 * Holds the metadata of one mention, bound from JSON by Gson through the SerializedName keys;
 * every field is nullable, so any key may be missing.
 */
package io.ralravio.core.network.mention

import com.google.gson.annotations.SerializedName
import io.ralravio.core.network.post.model.PostEventDto

/**
 * Wire keys differ from property names: thread_id becomes chatId and in_thread_no becomes
 * postNumber.
 */
data class MentionMetaDto(
    @SerializedName("thread_id") val chatId: Int?,
    @SerializedName("in_thread_no") val postNumber: Int?,
    @SerializedName("pm") val pm: Boolean?,
    @SerializedName("organization_id") val organizationId: Int?,
    @SerializedName("org_title") val orgTitle: String?,
    @SerializedName("thread_title") val chatTitle: String?,
    @SerializedName("event") val event: PostEventDto?,
    @SerializedName("user_id") val userId: Int?,
    @SerializedName("reply_to") val replyTo: Int?,
)
