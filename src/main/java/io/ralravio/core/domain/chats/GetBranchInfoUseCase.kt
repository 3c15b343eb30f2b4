package io.ralravio.core.domain.chats

import arrow.core.Either
import arrow.core.raise.either
import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.model.api.DefaultError
import io.ralravio.core.model.chat.BranchInfo
import javax.inject.Inject

class GetBranchInfoUseCase @Inject constructor(
    private val chatsRepository: ChatsRepository
) {
    suspend operator fun invoke(
        parentId: Int,
        branchId: Int
    ): Either<DefaultError, BranchInfo> = either {
        val parentChat = chatsRepository.remoteChatById(parentId).bind()
        val branches = parentChat.branches ?: emptyList()
        // branchId must be one of the parent's branches. Otherwise first throws instead of
        // returning a Left, and so does a parent with no branches.
        val branchInfo = branches.first { branch -> branch.chatId == branchId }
        branchInfo
    }
}
