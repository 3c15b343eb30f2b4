/*
 * Copies the nested invite meta DTO into InviteMeta field for field; InviteMapper calls it once
 * for each invite it maps.
 */
package io.ralravio.core.data.contacts.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.core.model.invites.InviteMeta
import io.ralravio.core.network.invite.InviteMetaDto

import javax.inject.Inject

class InviteMetaMapper @Inject constructor()
    : Mapper<InviteMetaDto, InviteMeta> {
    override fun map(from: InviteMetaDto): InviteMeta {
        return InviteMeta(
            name = from.name,
            type = from.type,
            welcomeText = from.welcomeText,
            invitedUsers = from.invitedUsers,
        )
    }
}
