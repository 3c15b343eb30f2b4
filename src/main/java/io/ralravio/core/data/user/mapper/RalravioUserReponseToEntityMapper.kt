/*
 * Converts a network user DTO into the storage entity, copying fields one to one, except that null
 * nameTrans and organizations are stored as empty values.
 */
package io.ralravio.core.data.user.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.core.network.user.models.RalravioUserDto
import io.ralravio.core.storage.entity.RalravioUserEntity
import javax.inject.Inject

class RalravioUserReponseToEntityMapper @Inject constructor(

) : Mapper<RalravioUserDto, RalravioUserEntity> {

    override fun map(from: RalravioUserDto): RalravioUserEntity {
        // No avatar URL is stored; the entity-to-domain mapper derives it when the entity is read
        // back.
        return RalravioUserEntity(
            id = from.id,
            active = from.active,
            deleted = from.deleted,
            info = from.info,
            name = from.name,
            name_trans = from.nameTrans ?: "",
            organizations = from.organizations ?: emptyList(),
            time_created = from.timeCreated,
            time_updated = from.timeUpdated,
            unique_name = from.uniqueName,
        )
    }
}
