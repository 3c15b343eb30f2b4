/*
 * Builds the domain Chat straight from a network ChatDto. It fills null lists with empty ones,
 * defaults the type, derives the two per-user flags from the current user, and maps each branch
 * through BranchMapper. Its defaults match ChatResponseToEntityMapper. For the same user, a chat
 * mapped directly and one stored then read back therefore differ only in branches.
 */
package io.ralravio.core.data.chats.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.chat.ChatType
import io.ralravio.core.network.chat.model.ChatDto
import io.ralravio.core.storage.CurrentUserHolder
import javax.inject.Inject

class ChatResponseMapper @Inject constructor(
  private val currentUserHolder: CurrentUserHolder,
  private val branchMapper: BranchMapper
) : Mapper<ChatDto, Chat> {
  override fun map(from: ChatDto): Chat {
    // The type falls back to ChatType.GROUP.value when absent, so a DTO with no type is treated as
    // a group chat. isAdmin and readOnlyWithoutAdm are evaluated against currentUserHolder.userId
    // at the moment of mapping, so mapping the same DTO after the current user changes gives
    // different flags.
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
      tnew = from.tnew,
      tshow = from.tshow,
      twoStepRequired = from.twoStepRequired,
      userTimeEdited = from.userTimeEdited,
      type = from.type ?: ChatType.GROUP.value,
      isAdmin = from.isAdmin(currentUserHolder.userId),
      readOnlyWithoutAdm = from.readOnlyWithoutAdm(currentUserHolder.userId),
      parentId = from.parentId,
      branches = from.branches?.map(branchMapper::map) ?: emptyList()
    )
  }
}
