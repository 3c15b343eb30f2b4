/*
 * Converts roster metadata for each chat between the domain model, the network DTO and the storage
 * entity. The domain and DTO objects carry no chat id. The id comes from the map key, so it is
 * supplied alongside them and stored as chatId. Reading a list of entities back rebuilds the map
 * keyed by chatId.
 */
package io.ralravio.core.data.mappers

import io.ralravio.core.model.user.RosterMeta
import io.ralravio.core.network.user.models.RosterMetaDto
import io.ralravio.model.data.storage.entity.RosterMetaEntity
import javax.inject.Inject

class RosterMetaMapper @Inject constructor() {

    fun toEntity(key: Int, rosterMeta: RosterMeta): RosterMetaEntity = RosterMetaEntity(
        chatId = key,
        custom_name = rosterMeta.customName,
        info_about_user = rosterMeta.infoAboutUser,
        other_blocked = rosterMeta.otherBlocked
    )

    fun toEntity(key: Int, rosterMeta: RosterMetaDto): RosterMetaEntity = RosterMetaEntity(
        chatId = key,
        custom_name = rosterMeta.customName,
        info_about_user = rosterMeta.infoAboutUser,
        other_blocked = rosterMeta.otherBlocked
    )

    fun toDomain(rosterMetaEntity: RosterMetaEntity): RosterMeta = RosterMeta(
        customName = rosterMetaEntity.custom_name,
        infoAboutUser = rosterMetaEntity.info_about_user,
        otherBlocked = rosterMetaEntity.other_blocked,
    )

    /**
     * The output follows the map's iteration order, one entity per entry.
     */
    fun toEntityFromDomain(source: Map<Int, RosterMeta>): List<RosterMetaEntity> =
        source.map { key ->
            toEntity(key.key, key.value)
        }

    /**
     * The name differs from toEntityFromDomain because both Map parameter types erase to the same
     * JVM signature.
     */
    fun toEntity(source: Map<Int, RosterMetaDto>): List<RosterMetaEntity> =
        source.map { key ->
            toEntity(key.key, key.value)
        }

    /**
     * With associate, a later entity overwrites an earlier one that has the same chatId. For
     * example, two entities with chatId 5 yield one entry holding the second's values.
     */
    fun toDomain(source: List<RosterMetaEntity>): Map<Int, RosterMeta> = source.associate { key ->
        key.chatId to toDomain(
            rosterMetaEntity = key
        )
    }
}
