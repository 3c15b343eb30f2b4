/*
 * Turns a stored chat row into the domain Chat, copying fields one to one except for a few renames
 * and defaults.
 */
package io.ralravio.core.data.chats.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.storage.entity.ChatEntity
import javax.inject.Inject

class ChatEntityToDomainMapper @Inject constructor() : Mapper<ChatEntity, Chat> {
  override fun map(from: ChatEntity): Chat {
    // A null allowApi becomes false, and isNewThread and showThread become tnew and tshow.
    // Branches is always emptyList(), so chats read from storage never carry branches even when
    // ChatResponseMapper filled them from the network. isAdmin and readOnlyWithoutAdm are copied
    // as stored; ChatResponseToEntityMapper computes them for the user who was current at mapping
    // time.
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
      timeEdited = from.timeEdited,
      timeUpdated = from.timeUpdated,
      title = from.title,
      tnew = from.isNewThread,
      tshow = from.showThread,
      twoStepRequired = from.twoStepRequired,
      userTimeEdited = from.userTimeEdited,
      type = from.type,
      readOnlyWithoutAdm = from.readOnlyWithoutAdm,
      isAdmin = from.isAdmin,
      parentId = from.parentId,
      branches = emptyList()
    )
  }
}
