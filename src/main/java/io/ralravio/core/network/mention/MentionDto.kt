/*
 * Gson-bound mention record that links a user, post and thread, with flags for the kind of mention
 * and optional nested metadata. Every property has a default, so Kotlin also generates a
 * no-argument constructor. Gson can use that constructor, so keys missing from the JSON keep these
 * defaults.
 */
package io.ralravio.core.network.mention

import com.google.gson.annotations.SerializedName

import java.time.OffsetDateTime

data class MentionDto(

	@field:SerializedName("in_thread_no")
	val postNumner: Int? = null,

	@field:SerializedName("is_group")
	val isGroup: Boolean = false,

	@field:SerializedName("is_keyword")
	val isKeyword: Boolean = false,

	@field:SerializedName("is_person")
	val isPerson: Boolean = false,

	@field:SerializedName("is_pm")
	val isPm: Boolean = false,

	@field:SerializedName("is_reply")
	val isReply: Boolean = false,

	@field:SerializedName("mention_id")
	val mentionId: Int? = null,

	@field:SerializedName("organization_id")
	val organizationId: Int? = null,

	@field:SerializedName("post_id")
	val postId: Int? = null,

	@field:SerializedName("post_no")
	val postNo: Int? = null,

	@field:SerializedName("status")
	val status: String? = null,

	@field:SerializedName("text")
	val text: String? = null,

	@field:SerializedName("thread_id")
	val threadId: Int? = null,

	@field:SerializedName("time_created")
	val timeCreated: OffsetDateTime? = null,

	@field:SerializedName("time_edited")
	val timeEdited: OffsetDateTime? = null,

	@field:SerializedName("user_id")
	val userId: Int? = null,

	@field:SerializedName("meta")
    val meta: MentionMetaDto? = null
)
