/*
 * Copies a branch's chatId and postNo from the network object into BranchInfo; ChatResponseMapper
 * applies it to every branch of a chat.
 */
package io.ralravio.core.data.chats.mapper

import io.ralravio.core.mapper.Mapper
import io.ralravio.core.model.chat.BranchInfo
import io.ralravio.core.network.branch.BranchInfoDto
import javax.inject.Inject

class BranchMapper @Inject constructor() : Mapper<BranchInfoDto, BranchInfo> {
  override fun map(from: BranchInfoDto): BranchInfo {
    return BranchInfo(
      chatId = from.chatId,
      postNo = from.postNo
    )
  }
}
