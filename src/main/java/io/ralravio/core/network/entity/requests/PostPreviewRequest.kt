/*
 * Gson body sending post text under "text" to get its preview.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

class PostPreviewRequest(
    @SerializedName("text") val text: String
)
