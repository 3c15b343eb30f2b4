/*
 * Request body whose remove flag defaults to true and whose text defaults to empty.
 */
package io.ralravio.data.post.dto

import com.google.gson.annotations.SerializedName

internal class DeletePostRequest(
    @SerializedName("remove")
    val remove: Boolean = true,
    @SerializedName("text")
    val text: String = "",
)
