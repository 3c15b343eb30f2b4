/*
 * Converts groups between the domain Group and the stored GroupEntity, renaming camelCase fields
 * to the entity's snake_case ones. The list overloads map each element with the single-item
 * functions and keep the order.
 */
package io.ralravio.data.mappers

import io.ralravio.core.storage.entity.GroupEntity
import io.ralravio.data.group.Group
import javax.inject.Inject

class GroupMapper @Inject constructor() {
    fun toEntity(source: Group): GroupEntity {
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
            users = source.users ?: listOf(),
            admins = source.admins,
            admin_flag = source.adminFlag
        )
    }

    fun toDomain(source: GroupEntity): Group {
        return Group(
            id = source.id,
            uniqueName = source.unique_name,
            name = source.name,
            description = source.description,
            emailDomain = source.email_domain,
            organizationId = source.organizaion_id,
            timeUpdated = source.time_updated,
            timeCreated = source.time_created,
            threads = source.threads,
            users = source.users,
            admins = source.admins,
            adminFlag = source.admin_flag
        )
    }

    fun toEntity(source: List<Group>) =
        source.map { item -> toEntity(item) }

    fun toDomain(source: List<GroupEntity>) =
        source.map { item -> toDomain(item) }
}
