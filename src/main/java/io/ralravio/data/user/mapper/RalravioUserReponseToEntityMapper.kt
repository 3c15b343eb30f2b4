/*
 * Turns a network response into the storage entity, renaming camelCase fields to the entity's
 * snake_case ones. No image URL is computed here, unlike the two domain mappers.
 */
package io.ralravio.data.user.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.core.storage.entity.RalravioUserEntity
import io.ralravio.data.user.model.RalravioUserResponse

import javax.inject.Inject

class RalravioUserReponseToEntityMapper @Inject constructor() :
    Mapper<RalravioUserResponse, RalravioUserEntity> {

    override fun map(from: RalravioUserResponse) = with(from) {
        // nameTrans and organizations get the same non-null defaults as in the domain mappers.
        RalravioUserEntity(
            id = id,
            active = active,
            deleted = deleted,
            info = info,
            name = name,
            name_trans = nameTrans ?: "",
            organizations = organizations ?: emptyList(),
            time_created = timeCreated,
            time_updated = timeUpdated,
            unique_name = uniqueName
        )
    }

}
