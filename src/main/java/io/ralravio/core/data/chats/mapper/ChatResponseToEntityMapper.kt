/*
 * Converts a network ChatDto into the storage ChatEntity with the same null handling as
 * ChatResponseMapper: null lists become empty, a null allowApi becomes false, and a null type
 * becomes ChatType.GROUP.value. The fields tnew and tshow are renamed to isNewThread and
 * showThread. Branches are not passed into the entity, so they are not stored.
 */
package io.ralravio.core.data.chats.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.core.model.chat.ChatType
import io.ralravio.core.network.chat.model.ChatDto
import io.ralravio.core.storage.CurrentUserHolder
import io.ralravio.core.storage.entity.ChatEntity
import javax.inject.Inject

class ChatResponseToEntityMapper @Inject constructor(
  private val currentUserHolder: CurrentUserHolder
) : Mapper<ChatDto, ChatEntity> {
  override fun map(from: ChatDto): ChatEntity {
    // isAdmin and readOnlyWithoutAdm are computed here for currentUserHolder.userId and saved with
    // the row, so a stored row holds the flags of whichever user was current at mapping time.
    return ChatEntity(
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
      pinned = from.pinned ?: emptyList(),
      postsCount = from.postsCount,
      postsLiveTime = from.postsLiveTime,
      readOnly = from.readOnly,
      threadAdmins = from.threadAdmins ?: emptyList(),
      threadGroups = from.threadGroups ?: emptyList(),
      threadGuests = from.threadGuests ?: emptyList(),
      threadUsersAll = from.threadUsersAll ?: emptyList(),
      timeCreated = from.timeCreated,
      timeEdited = from.timeEdited,
      timeUpdated = from.timeUpdated,
      title = from.title,
      isNewThread = from.tnew,
      showThread = from.tshow,
      twoStepRequired = from.twoStepRequired,
      userTimeEdited = from.userTimeEdited,
      type = from.type ?: ChatType.GROUP.value,
      isAdmin = from.isAdmin(currentUserHolder.userId),
      readOnlyWithoutAdm = from.readOnlyWithoutAdm(currentUserHolder.userId),
      parentId = from.parentId
    )
  }
}
