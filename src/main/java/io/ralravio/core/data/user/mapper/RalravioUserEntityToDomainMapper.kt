/*
 * Converts a stored user entity into the domain user model. Null optional fields become empty
 * values, and the avatar URL comes from the injected UrlRepository, which is given the entity and
 * its update time.
 */
package io.ralravio.core.data.user.mapper

import io.ralravio.core.data.url.UrlRepository
import io.ralravio.core.mapper.Mapper
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.storage.entity.RalravioUserEntity
import javax.inject.Inject

class RalravioUserEntityToDomainMapper @Inject constructor(
    private val urlGenerator: UrlRepository,
) : Mapper<RalravioUserEntity, RalravioUser> {

    override fun map(source: RalravioUserEntity): RalravioUser {
        // A null time_updated passes 0 seconds to getImageUrl. A null name_trans becomes an empty
        // string, and null organizations become an empty list.
        return RalravioUser(
            id = source.id,
            active = source.active,
            deleted = source.deleted,
            info = source.info,
            name = source.name,
            nameTrans = source.name_trans ?: "",
            organizations = source.organizations ?: emptyList(),
            timeCreated = source.time_created,
            timeUpdated = source.time_updated,
            uniqueName = source.unique_name,
            avatarUrl = urlGenerator.getImageUrl(source, source.time_updated?.toEpochSecond() ?: 0),
        )
    }
}
