/*
 * Holds per-entry roster metadata: an optional custom name and user note, and a required
 * other_blocked flag.
 */
package io.ralravio.core.network.user.models

import com.google.gson.annotations.SerializedName

data class RosterMetaDto(
    @SerializedName("custom_name")
    val customName: String? = null,
    @SerializedName("info_about_user")
    val infoAboutUser: String? = null,
    @SerializedName("other_blocked")
    val otherBlocked: Boolean
)
