/*
 * Turns an invite DTO into the Invite domain model by copying the plain fields, handing the nested
 * meta object to InviteMetaMapper and building two URLs from the invite key and the hosts in
 * DynamicHostUrlRepository.
 */
package io.ralravio.core.data.contacts.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.core.model.invites.Invite
import io.ralravio.core.network.host.DynamicHostUrlRepository
import io.ralravio.core.network.invite.InviteDto

import javax.inject.Inject

class InviteMapper @Inject constructor(
    private val inviteMetaMapper: InviteMetaMapper,
    private val dynamicHostUrlRepository: DynamicHostUrlRepository,
) : Mapper<InviteDto, Invite> {
    override fun map(from: InviteDto): Invite {
        // The hosts are read on every call, so a host change affects invites mapped after it. For
        // key abc, link is frontendHost followed by i/abc and qrLink is apiHost followed by
        // core/invite/abc/qr, with no separator added between host and path.
        return Invite(
            activeTo = from.activeTo,
            cancelled = from.cancelled,
            email = from.email,
            key = from.key,
            mailed = from.mailed,
            meta = inviteMetaMapper.map(from.meta),
            phoneNumber = from.phoneNumber,
            quantity = from.quantity,
            timeCreated = from.timeCreated,
            timeUpdated = from.timeUpdated,
            used = from.used,
            userId = from.userId,
            link = dynamicHostUrlRepository.frontendHost + "i/" + from.key,
            qrLink = dynamicHostUrlRepository.apiHost + "core/invite/" + from.key + "/qr",
        )
    }
}
