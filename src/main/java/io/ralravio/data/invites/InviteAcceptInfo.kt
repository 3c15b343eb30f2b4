/*
 * Holds the details returned when an invite is accepted: who sent it, the target's name and type,
 * and optional chat, organisation and user ids, message text and inviter name.
 */
package io.ralravio.data.invites

import com.google.gson.annotations.SerializedName

data class InviteAcceptInfo(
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
