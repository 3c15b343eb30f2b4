/*
 * Copies an invite-acceptance network DTO into the InviteAcceptInfo domain model field for field,
 * with no renaming, defaults or validation.
 */
package io.ralravio.core.data.contacts.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.core.model.invites.InviteAcceptInfo
import io.ralravio.core.network.invite.InviteAcceptInfoDto

import javax.inject.Inject

class InviteAcceptInfoMapper @Inject constructor()
    : Mapper<InviteAcceptInfoDto, InviteAcceptInfo> {
    /**
     * Each value passes through unchanged, so any null the DTO types allow reaches the model as
     * is.
     */
    override fun map(from: InviteAcceptInfoDto): InviteAcceptInfo {
        return InviteAcceptInfo(
            chatId = from.chatId,
            inviterId = from.inviterId,
            inviterName = from.inviterName,
            inviterUniqueName = from.inviterUniqueName,
            orgId = from.orgId,
            targetName = from.targetName,
            targetType = from.targetType,
            text = from.text,
            userId = from.userId,
        )
    }
}
