/*
 * Holds one mention record read from JSON with Gson, binding each property to its snake_case key
 * through @SerializedName. The flags, ids, text, status, edit times and the nested MentionMeta are
 * carried as parsed values.
 */
package io.ralravio.data.mentions

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a key absent
 * from the JSON leaves its flag false or its value null. postNumner is read from in_thread_no,
 * which is a separate key from post_no.
 */
data class MentionResponse(
    @SerializedName("in_thread_no")
    val postNumner: Int? = null,
    @SerializedName("is_group")
    val isGroup: Boolean = false,
    @SerializedName("is_keyword")
    val isKeyword: Boolean = false,
    @SerializedName("is_person")
    val isPerson: Boolean = false,
    @SerializedName("is_pm")
    val isPm: Boolean = false,
    @SerializedName("is_reply")
    val isReply: Boolean = false,
    @SerializedName("mention_id")
    val mentionId: Int? = null,
    @SerializedName("organization_id")
    val organizationId: Int? = null,
    @SerializedName("post_id")
    val postId: Int? = null,
    @SerializedName("post_no")
    val postNo: Int? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("thread_id")
    val threadId: Int? = null,
    @SerializedName("time_created")
    val timeCreated: OffsetDateTime? = null,
    @SerializedName("time_edited")
    val timeEdited: OffsetDateTime? = null,
    @SerializedName("user_id")
    val userId: Int? = null,
    @SerializedName("meta")
    val meta: MentionMeta? = null
)
