/*
 * Converts a post event between its network and domain forms, rebuilding the optional event
 * payload and each of its user and group lists entry by entry. Both directions have the same
 * shape: the type is copied, a null payload stays null, and each list entry is rebuilt from its id
 * and name alone.
 */
package io.ralravio.core.data.post.mapper

import io.ralravio.core.model.post.EventData
import io.ralravio.core.model.post.GroupsAndUsers
import io.ralravio.core.model.post.PostEvent
import io.ralravio.core.network.post.model.GroupsAndUsersDto
import io.ralravio.core.network.post.model.PostEventDataDto
import io.ralravio.core.network.post.model.PostEventDto
import javax.inject.Inject

class PostEventMapper @Inject constructor() {
    fun toDomain(from: PostEventDto): PostEvent {
        return PostEvent(
            type = from.type,
            data = from.data?.let {
                EventData(
                    usersAdd = it.users_add?.map { user -> GroupsAndUsers(user.id, user.name) },
                    users_del = it.users_del?.map { user -> GroupsAndUsers(user.id, user.name) },
                    groups_add = it.groups_add?.map { user -> GroupsAndUsers(user.id, user.name) },
                    groups_del = it.groups_del?.map { user -> GroupsAndUsers(user.id, user.name) },
                    groups_quit = it.groups_quit?.map { user -> GroupsAndUsers(user.id, user.name) },
                    exit_type = it.exit_type,
                    enter_type = it.enter_type,
                    start_call = it.start_call
                )
            }
        )
    }

    fun toDto(from: PostEvent): PostEventDto {
        return PostEventDto(
            type = from.type,
            data = from.data?.let {
                PostEventDataDto(
                    users_add = it.usersAdd?.map { user -> GroupsAndUsersDto(user.id, user.name) },
                    users_del = it.users_del?.map { user -> GroupsAndUsersDto(user.id, user.name) },
                    groups_add = it.groups_add?.map { user -> GroupsAndUsersDto(user.id, user.name) },
                    groups_del = it.groups_del?.map { user -> GroupsAndUsersDto(user.id, user.name) },
                    groups_quit = it.groups_quit?.map { user -> GroupsAndUsersDto(user.id, user.name) },
                    exit_type = it.exit_type,
                    enter_type = it.enter_type,
                    start_call = it.start_call
                )
            }
        )
    }


}
