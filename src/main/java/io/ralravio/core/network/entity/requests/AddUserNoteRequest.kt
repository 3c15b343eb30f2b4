/*
 * Request body with name and info JSON fields, both of which default to empty strings.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

data class AddUserNoteRequest(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("info")
    val info: String = ""
)
