/*
 * Converts a stored user entity into the domain user. A null name_trans becomes an empty string
 * and null organizations become an empty list. The image URL comes from the injected
 * UrlRepository, keyed by the update time.
 */
package io.ralravio.data.user.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.core.storage.entity.RalravioUserEntity
import io.ralravio.data.url.UrlRepository
import io.ralravio.data.user.model.RalravioUser

import javax.inject.Inject

class RalravioUserEntityToDomainMapper @Inject constructor(
    private val urlGenerator: UrlRepository
) : Mapper<RalravioUserEntity, RalravioUser> {
    override fun map(source: RalravioUserEntity): RalravioUser =
        with(source) {
            // When time_updated is null, getImageUrl receives 0 as its epoch-second argument
            // instead of a real time.
            RalravioUser(
                id = id,
                isActive = active,
                isDeleted = deleted,
                info = info,
                name = name,
                nameTranslit = name_trans ?: "",
                organizations = organizations ?: emptyList(),
                timeCreated = time_created,
                timeUpdated = time_updated,
                uniqueName = unique_name,
                imageUrl = urlGenerator.getImageUrl(source, time_updated?.toEpochSecond() ?: 0)
            )
        }
}
