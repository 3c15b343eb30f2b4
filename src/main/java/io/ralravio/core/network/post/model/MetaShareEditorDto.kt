package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

/**
 * One share-edit entry, pairing a user id with a Double edit time.
 */
data class MetaShareEditorDto(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("time_edited") val timeEdited: Double
)
