/*
 * Converts a stored ChatEntity into the domain Chat by copying each field into its same-named
 * counterpart. There are two exceptions: a null allowApi becomes false, and the entity's
 * isNewThread feeds newThread. Lists and type get no defaults here, unlike in the response
 * mappers, so whatever the entity holds passes through unchanged.
 */
package io.ralravio.data.chats.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.core.storage.entity.ChatEntity
import io.ralravio.data.chats.model.Chat
import javax.inject.Inject

class ChatEntityToDomainMapper @Inject constructor() : Mapper<ChatEntity, Chat> {
    override fun map(from: ChatEntity): Chat {
        // readOnlyWithoutAdm and isAdmin are copied as stored. For an entity written by
        // ChatResponseToEntityMapper, they reflect the user id that was current at write time, not
        // necessarily the user signed in now.
        return Chat(
            id = from.id,
            allowApi = from.allowApi ?: false,
            customTitle = from.customTitle,
            description = from.description,
            historyMode = from.historyMode,
            historyStart = from.historyStart,
            inviterId = from.inviterId,
            isFavorite = from.isFavorite,
            lastMsg = from.lastMsg,
            lastReadPostNo = from.lastReadPostNo,
            orgVisible = from.orgVisible,
            organizationId = from.organizationId,
            pinned = from.pinned,
            postsCount = from.postsCount,
            postsLiveTime = from.postsLiveTime,
            readOnly = from.readOnly,
            threadAdmins = from.threadAdmins,
            threadGroups = from.threadGroups,
            threadGuests = from.threadGuests,
            threadUsersAll = from.threadUsersAll,
            timeCreated = from.timeCreated,
            timeUpdated = from.timeUpdated,
            timeEdited = from.timeEdited,
            title = from.title,
            newThread = from.isNewThread,
            showThread = from.showThread,
            twoStepRequired = from.twoStepRequired,
            userTimeEdited = from.userTimeEdited,
            type = from.type,
            readOnlyWithoutAdm = from.readOnlyWithoutAdm,
            isAdmin = from.isAdmin
        )
    }
}
