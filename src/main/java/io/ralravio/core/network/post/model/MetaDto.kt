/*
 * Holds a post's metadata block as Gson maps it from JSON. It nests the sibling DTOs for thread,
 * user, reply, file, poll and branch data, plus share-edit flags and editors.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves null.
 * Several JSON keys differ from the property names, such as shareedit to shareEdit.
 */
data class MetaDto(
    @SerializedName("chat") val chat: MetaThreadDto? = null,
    @SerializedName("user") val user: MetaUserDto? = null,
    @SerializedName("reply") val reply: MetaReplyDto? = null,
    @SerializedName("reactions") val reactions: Map<String, List<Int>>? = null,
    @SerializedName("ver") val ver: Int? = null,
    @SerializedName("file") val file: RalravioFileDto? = null,
    @SerializedName("organization_id") val organizationId: Int? = null,
    @SerializedName("vote") val vote: PollDto? = null,
    @SerializedName("shareedit") val shareEdit: Boolean? = null,
    @SerializedName("shareedit_editors") val shareEditEditors: List<MetaShareEditorDto>? = null,
    @SerializedName("branch") val branch: MetaBranchDto? = null
)
