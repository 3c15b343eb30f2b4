package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

/**
 * Attached file metadata: only mimeType is nullable, and size is read as an Int.
 */
data class RalravioFileDto(
    @SerializedName("guid") val guid: String,
    @SerializedName("mime_type") val mimeType: String?,
    @SerializedName("name") val name: String,
    @SerializedName("size") val size: Int,
)
