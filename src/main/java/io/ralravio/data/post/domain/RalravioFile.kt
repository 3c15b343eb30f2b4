/*
 * File record with Gson JSON names, from which its media kind and storage name are derived.
 */
package io.ralravio.data.post.domain

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RalravioFile(
    @SerializedName("guid")
    val guid: String,
    @SerializedName("mime_type")
    val mimeType: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("size")
    val size: Int
) : Serializable {

    /**
     * Substring match, so "image/png" gives true, and a null mime type gives false.
     */
    val isImage: Boolean
        get() = mimeType?.contains("image") ?: false

    val isVideo: Boolean
        get() = mimeType?.contains("video") ?: false

    /**
     * Guid then name with no separator, so "ab" and "x.jpg" give "abx.jpg".
     */
    val fileStorageName: String
        get() = guid + name

}
