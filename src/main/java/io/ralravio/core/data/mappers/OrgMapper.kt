/*
 * Converts organization records between the domain model, the network DTO and the storage entity.
 * Both domain and DTO objects go into the entity through same-named overloads that copy each
 * field, while entities go back to the domain through a positional constructor call. The list
 * variants map element by element through the single-item methods, so the output keeps the input's
 * order and length. The class holds no state.
 */
package io.ralravio.core.data.mappers

import io.ralravio.core.model.organization.Organization
import io.ralravio.core.network.organization.OrgDto
import io.ralravio.core.storage.entity.OrgEntity
import javax.inject.Inject

class OrgMapper @Inject constructor() {

    fun toEntityFromDomain(source: Organization): OrgEntity = OrgEntity(
        id = source.id,
        cover_path = source.coverPath,
        default_thread_id = source.defaultThreadId,
        description = source.description,
        email_domain = source.emailDomain,
        guest_thread_id = source.guestThreadId,
        inviter_id = source.inviterId,
        is_active = source.isActive,
        state = source.state,
        time_created = source.timeCreated,
        time_updated = source.timeUpdated,
        slug = source.slug,
        title = source.title,
        two_step_required = source.twoStepRequired,
        users = source.users,
        admins = source.admins,
        guests = source.guests,
        groups = source.groups ?: emptyList()
    )

    /**
     * Mirrors the domain overload field for field, so any field added to OrgEntity has to be
     * filled in both places.
     */
    fun toEntityFromDomain(source: OrgDto): OrgEntity = OrgEntity(
        id = source.id,
        cover_path = source.coverPath,
        default_thread_id = source.defaultThreadId,
        description = source.description,
        email_domain = source.emailDomain,
        guest_thread_id = source.guestThreadId,
        inviter_id = source.inviterId,
        is_active = source.isActive,
        state = source.state,
        time_created = source.timeCreated,
        time_updated = source.timeUpdated,
        slug = source.slug,
        title = source.title,
        two_step_required = source.twoStepRequired,
        users = source.users,
        admins = source.admins,
        guests = source.guests,
        groups = source.groups ?: emptyList()
    )


    // The ninth constructor argument is not stored in the entity and is left empty.
    fun toDomain(source: OrgEntity): Organization = Organization(
        source.id,
        source.cover_path,
        source.guest_thread_id,
        source.inviter_id,
        source.is_active,
        source.state,
        source.time_created,
        source.time_updated,
        null,
        source.email_domain,
        source.default_thread_id,
        source.slug,
        source.admins,
        source.users,
        source.guests,
        source.groups,
        source.title,
        source.description,
        source.two_step_required
    )

    /**
     * Each element goes through the single-Organization overload. An empty list gives an empty
     * list.
     */
    fun toEntityFromDomain(source: List<Organization>): List<OrgEntity> = source.map {
        toEntityFromDomain(it)
    }

    /**
     * This takes a different name from the List<Organization> overload because both list types
     * erase to the same JVM signature.
     */
    fun toEntity(source: List<OrgDto>): List<OrgEntity> = source.map {
        toEntityFromDomain(it)
    }

    fun toDomain(source: List<OrgEntity>): List<Organization> = source.map {
        toDomain(source = it)
    }

}
