/*
 * Holds a presence payload as Gson reads it, mapping the JSON key dt onto statusDate.
 */
package io.ralravio.core.network.presence

import com.google.gson.annotations.SerializedName

data class PresenceRawData(
    @SerializedName("status")
    val status: String?,
    @SerializedName("dt")
    val statusDate: String?,
    @SerializedName("extra")
    val extra: String?
)
