package io.ralravio.core.data.mappers

import io.ralravio.core.model.group.Group
import io.ralravio.core.network.group.GroupDto
import io.ralravio.core.storage.entity.GroupEntity
import javax.inject.Inject

class GroupMapper @Inject constructor() {

    /**
     * Used for data arriving from the network. The domain-model builder below fills the same
     * entity fields in the same way.
     */
    fun toEntityFromDto(source: GroupDto): GroupEntity {
        return GroupEntity(
            id = source.id,
            unique_name = source.uniqueName,
            name = source.name,
            description = source.description,
            email_domain = source.emailDomain,
            organizaion_id = source.organizationId,
            time_created = source.timeCreated,
            time_updated = source.timeUpdated,
            threads = source.threads,
            users = source.users ?: emptyList(),
            admins = source.admins,
            admin_flag = source.adminFlag
        )
    }

    fun toEntityFromDomain(source: Group): GroupEntity {
        return GroupEntity(
            id = source.id,
            unique_name = source.uniqueName,
            name = source.name,
            description = source.description,
            email_domain = source.emailDomain,
            organizaion_id = source.organizationId,
            time_created = source.timeCreated,
            time_updated = source.timeUpdated,
            threads = source.threads,
            users = source.users ?: emptyList(),
            admins = source.admins,
            admin_flag = source.adminFlag
        )
    }

    /**
     * Copies every column back unchanged, including organizaion_id into organizationId.
     */
    fun toDomain(source: GroupEntity): Group  {
        return Group(
            id = source.id,
            uniqueName = source.unique_name,
            name = source.name,
            description = source.description,
            emailDomain = source.email_domain,
            organizationId = source.organizaion_id,
            timeCreated = source.time_created,
            timeUpdated = source.time_updated,
            threads = source.threads,
            users = source.users,
            admins = source.admins,
            adminFlag = source.admin_flag
        )
    }

    fun toEntityFromDomain(source: List<Group>): List<GroupEntity> = source.map { toEntityFromDomain(it) }

    fun toEntityFromDto(source: List<GroupDto>): List<GroupEntity> = source.map { toEntityFromDto(it) }

    fun toDomain(source: List<GroupEntity>): List<Group> = source.map { toDomain(it) }
}
