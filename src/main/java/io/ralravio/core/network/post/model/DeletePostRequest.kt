/*
 * Body for the post delete call; remove defaults to true.
 */
package io.ralravio.core.network.post.model

import com.google.gson.annotations.SerializedName

class DeletePostRequest(
    @SerializedName("remove") val remove: Boolean = true,
    @SerializedName("text") val text: String = ""
)
