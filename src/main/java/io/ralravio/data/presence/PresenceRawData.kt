/*
 * Gson wire form of one presence; the repository converts these nullable strings into
 * PresenceInfo.
 */
package io.ralravio.data.presence

import com.google.gson.annotations.SerializedName

data class PresenceRawData(
        @SerializedName("status")
        val status: String?,
        @SerializedName("dt")
        val statusDate: String?,
        @SerializedName("extra")
        val extra: String?
)
