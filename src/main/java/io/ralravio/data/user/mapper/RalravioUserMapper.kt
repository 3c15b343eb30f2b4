/*
 * Builds the domain user directly from a network response. It uses the same defaults as the
 * entity-to-domain mapper: a null nameTrans becomes "" and null organizations become an empty
 * list.
 */
package io.ralravio.data.user.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.data.url.UrlRepository
import io.ralravio.data.user.model.RalravioUser
import io.ralravio.data.user.model.RalravioUserResponse

import javax.inject.Inject

/**
 * Mapper from response to domain model
 */
class RalravioUserMapper @Inject constructor(
    private val urlGenerator: UrlRepository
) : Mapper<RalravioUserResponse, RalravioUser> {

    override fun map(source: RalravioUserResponse) = with(source) {
        // The image URL is requested with timeUpdated converted to epoch seconds, or with 0 when
        // the response has no update time.
        RalravioUser(
            id = id,
            isActive = active,
            isDeleted = deleted,
            info = info,
            name = name,
            nameTranslit = nameTrans ?: "",
            organizations = organizations ?: emptyList(),
            timeCreated = timeCreated,
            timeUpdated = timeUpdated,
            uniqueName = uniqueName,
            imageUrl = urlGenerator.getImageUrl(source, timeUpdated?.toEpochSecond() ?: 0)
        )
    }

}
