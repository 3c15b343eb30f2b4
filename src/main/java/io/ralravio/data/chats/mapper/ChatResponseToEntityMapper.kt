/*
 * Turns a network ChatResponse into a ChatEntity for local storage. It applies the same renames
 * and defaults as ChatResponseMapper: a null allow_api becomes false, null lists become empty, a
 * null type becomes ChatType.GROUP's value, and tnew is stored as isNewThread. readOnlyWithoutAdm
 * and isAdmin are evaluated once, for the current user, and then saved. ChatEntityToDomainMapper
 * copies them back later without recomputing.
 */
package io.ralravio.data.chats.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.core.storage.entity.ChatEntity
import io.ralravio.data.chats.model.ChatResponse
import io.ralravio.data.chats.model.ChatType
import io.ralravio.data.user.model.CurrentUserHolder
import javax.inject.Inject

/**
 * The current user id is read on each map call, and the result is written into the stored entity.
 */
class ChatResponseToEntityMapper @Inject constructor(
    private val currentUserHolder: CurrentUserHolder
) : Mapper<ChatResponse, ChatEntity> {
    /**
     * Keep these defaults in step with ChatResponseMapper; otherwise a chat read back from storage
     * would differ from the same chat mapped straight from the network.
     */
    override fun map(from: ChatResponse): ChatEntity {
        // For example, a response with pinned = null and allow_api = null is stored with pinned =
        // emptyList() and allowApi = false.
        return ChatEntity(
            id = from.id,
            allowApi = from.allow_api ?: false,
            customTitle = from.custom_title,
            description = from.description,
            historyMode = from.history_mode,
            historyStart = from.history_start,
            inviterId = from.inviter_id,
            isFavorite = from.is_favorite,
            lastMsg = from.last_msg,
            lastReadPostNo = from.last_read_post_no,
            orgVisible = from.org_visible,
            organizationId = from.organization_id,
            pinned = from.pinned ?: emptyList(),
            postsCount = from.posts_count,
            postsLiveTime = from.posts_live_time,
            readOnly = from.read_only,
            threadAdmins = from.thread_admins ?: emptyList(),
            threadGroups = from.thread_groups ?: emptyList(),
            threadGuests = from.thread_guests ?: emptyList(),
            threadUsersAll = from.thread_users_all ?: emptyList(),
            timeCreated = from.time_created,
            timeUpdated = from.time_updated,
            timeEdited = from.time_edited,
            title = from.title,
            isNewThread = from.tnew,
            showThread = from.tshow,
            twoStepRequired = from.two_step_required,
            userTimeEdited = from.user_time_edited,
            type = from.type ?: ChatType.GROUP.value,
            readOnlyWithoutAdm = from.readOnlyWithoutAdm(currentUserHolder.getUserId()),
            isAdmin = from.isAdmin(currentUserHolder.getUserId())
        )
    }
}
