package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

/**
 * Identifies a user by numeric id, name and uniq_name, all optional and defaulting to null.
 */
data class MetaUserDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("uniq_name") val uniqName: String? = null,
)
