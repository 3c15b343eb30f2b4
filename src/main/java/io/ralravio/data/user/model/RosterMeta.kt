/*
 * Gson model of roster metadata; otherBlocked is the only field with no default value.
 */
package io.ralravio.data.user.model

import com.google.gson.annotations.SerializedName

data class RosterMeta(
    @SerializedName("custom_name")
    val customName: String? = null,
    @SerializedName("info_about_user")
    val infoAboutUser: String? = null,
    @SerializedName("other_blocked")
    val otherBlocked: Boolean
)
