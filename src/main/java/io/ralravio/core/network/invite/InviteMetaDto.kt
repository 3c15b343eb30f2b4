/*
 * Gson-bound invite details; type is declared non-null, while name, welcome text and the invited
 * user id list may be null.
 */
package io.ralravio.core.network.invite

import com.google.gson.annotations.SerializedName

data class InviteMetaDto(
    @SerializedName("name")
        val name: String?,
    @SerializedName("type")
        val type: String,

    @SerializedName("welcome_text")
    val welcomeText: String?,

    @SerializedName("invited_users")
    val invitedUsers: List<Int>?
)
