/*
 * Holds the details of an invite that is being accepted, mapped from JSON by Gson through
 * snake_case keys. Nullable properties mark values the payload may leave out, such as chat,
 * organisation and user ids.
 */
package io.ralravio.core.network.invite

import com.google.gson.annotations.SerializedName

data class InviteAcceptInfoDto(
    @SerializedName("chat_id")
    val chatId: Int?,
    @SerializedName("inviter_id")
    val inviterId: Int,
    @SerializedName("inviter_name")
    val inviterName: String?,
    @SerializedName("inviter_unique_name")
    val inviterUniqueName: String,
    @SerializedName("org_id")
    val orgId: Int?,
    @SerializedName("target_name")
    val targetName: String,
    @SerializedName("target_type")
    val targetType: String,
    @SerializedName("text")
    val text: String?,
    @SerializedName("user_id")
    val userId: Int?
)
