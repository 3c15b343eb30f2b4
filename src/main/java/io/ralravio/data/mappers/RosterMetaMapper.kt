/*
 * Converts per-chat roster metadata between a domain map keyed by chat id and a list of storage
 * rows that carry that id themselves.
 */
package io.ralravio.data.mappers

import io.ralravio.data.user.model.RosterMeta
import io.ralravio.model.data.storage.entity.RosterMetaEntity
import javax.inject.Inject

class RosterMetaMapper @Inject constructor() {

    fun toEntity(key: Int, rosterMeta: RosterMeta) = RosterMetaEntity(
        chatId = key,
        custom_name = rosterMeta.customName,
        info_about_user = rosterMeta.infoAboutUser,
        other_blocked = rosterMeta.otherBlocked
    )

    fun toDomain(rosterMetaEntity: RosterMetaEntity) = RosterMeta(
        customName = rosterMetaEntity.custom_name,
        infoAboutUser = rosterMetaEntity.info_about_user,
        otherBlocked = rosterMetaEntity.other_blocked
    )

    fun toEntity(source: Map<Int, RosterMeta>): List<RosterMetaEntity> {
        return source.map { toEntity(it.key, it.value) }
    }

    fun toDomain(source: List<RosterMetaEntity>): Map<Int, RosterMeta> {
        // If two rows share a chatId, associate keeps the later one, so the map can hold fewer
        // entries than the list.
        return source.associate { it.chatId to toDomain(it) }
    }

}
