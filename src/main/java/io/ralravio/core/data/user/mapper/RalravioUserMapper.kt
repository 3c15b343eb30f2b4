/*
 * Converts a network user DTO directly into the domain user model, applying the same empty
 * defaults and avatar lookup as the entity-to-domain mapper.
 */
package io.ralravio.core.data.user.mapper

import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.mapper.Mapper
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.network.user.models.RalravioUserDto
import javax.inject.Inject

class RalravioUserMapper @Inject constructor(
    private val urlGenerator: UrlRepository,
) :
    Mapper<RalravioUserDto, RalravioUser> {

    override fun map(source: RalravioUserDto): RalravioUser {
        // The avatar URL is requested with the DTO and its timeUpdated in epoch seconds, or 0 when
        // timeUpdated is null. Null nameTrans and organizations become empty values.
        return RalravioUser(
            id = source.id,
            active = source.active,
            deleted = source.deleted,
            info = source.info,
            name = source.name,
            nameTrans = source.nameTrans ?: "",
            organizations = source.organizations ?: emptyList(),
            timeCreated = source.timeCreated,
            timeUpdated = source.timeUpdated,
            uniqueName = source.uniqueName,
            avatarUrl = urlGenerator.getImageUrl(source, source.timeUpdated?.toEpochSecond() ?: 0),
        )
    }
}
