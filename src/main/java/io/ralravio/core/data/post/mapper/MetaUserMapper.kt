/*
 * Converts a user summary between its network form and its domain form in both directions, field
 * for field, with no renaming, checking or defaulting on the way.
 */
package io.ralravio.core.data.post.mapper

import io.ralravio.core.model.post.MetaUser
import io.ralravio.core.network.post.model.MetaUserDto
import javax.inject.Inject

class MetaUserMapper @Inject constructor() {
    fun toDomain(from: MetaUserDto): MetaUser {
        return MetaUser(
            id = from.id,
            name = from.name,
            uniqName =  from.uniqName
        )
    }

    fun toDto(from: MetaUser): MetaUserDto {
        return MetaUserDto(
            id = from.id,
            name = from.name,
            uniqName =  from.uniqName
        )
    }
}
