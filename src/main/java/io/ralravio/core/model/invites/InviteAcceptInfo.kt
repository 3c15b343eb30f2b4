/*
 * Immutable value pairing the inviter's identity with the invite's target name and type.
 */
package io.ralravio.core.model.invites

data class InviteAcceptInfo(
    val chatId: Int?,
    val inviterId: Int,
    val inviterName: String?,
    val inviterUniqueName: String,
    val orgId: Int?,
    val targetName: String,
    val targetType: String,
    val text: String?,
    val userId: Int?
)
