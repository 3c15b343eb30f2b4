/*
 * Request body for marking mentions read; action is fixed to mark-read, and both fields are
 * private, so only Gson's reflection reads them.
 */
package io.ralravio.core.network.entity.requests

import com.google.gson.annotations.SerializedName

data class ReadMentionsRequest (
    @SerializedName("ids") private val mentionsIds: List<Int>?
) {
    @SerializedName("action") private val action: String = "mark-read"
}
