/*
 * Converts organization records between the domain Org and the stored OrgEntity by copying each
 * field across. The list overloads run every element through the single-item methods and keep
 * input order.
 */
package io.ralravio.data.mappers

import io.ralravio.core.storage.entity.OrgEntity
import io.ralravio.data.organization.Org
import javax.inject.Inject

class OrgMapper @Inject constructor() {
    fun toEntity(source: Org) = OrgEntity(
        id = source.id,
        admins = source.admins,
        cover_path = source.coverPath,
        default_thread_id = source.defaultThreadId,
        description = source.description,
        email_domain = source.emailDomain,
        guest_thread_id = source.guestThreadId,
        guests = source.guests,
        inviter_id = source.inviterId,
        is_active = source.isActive,
        slug = source.slug,
        state = source.state,
        time_created = source.timeCreated,
        time_updated = source.timeUpdated,
        title = source.title,
        two_step_required = source.twoStepRequired,
        users = source.users,
        groups = source.groups ?: emptyList()
    )

    /**
     * The bare null is positional and fills the ninth Org constructor parameter. Kotlin accepts it
     * only while every named argument before it sits in its declared position, so reordering those
     * lines breaks compilation.
     */
    fun toDomain(source: OrgEntity) = Org(
        id = source.id,
        coverPath = source.cover_path,
        guestThreadId = source.guest_thread_id,
        inviterId = source.inviter_id,
        isActive = source.is_active,
        state = source.state,
        timeCreated = source.time_created,
        timeUpdated = source.time_updated,
        // not stored in the entity
        null,
        admins = source.admins,
        defaultThreadId = source.default_thread_id,
        description = source.description,
        emailDomain = source.email_domain,
        guests = source.guests,
        slug = source.slug,
        title = source.title,
        twoStepRequired = source.two_step_required,
        users = source.users,
        groups = source.groups
    )

    fun toEntity(source: List<Org>): List<OrgEntity> {
        return source.map { toEntity(it) }
    }

    fun toDomain(source: List<OrgEntity>): List<Org> {
        return source.map { toDomain(it) }
    }

}
