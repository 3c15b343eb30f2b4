/*
 * Pairs the numeric file_id with the guid string that Gson reads from JSON.
 */
package io.ralravio.core.network.entity.response

import com.google.gson.annotations.SerializedName

data class UploadedFile(
    @SerializedName("file_id")
    val fileId: Int,
    @SerializedName("guid")
    val guid: String,
)
