package io.ralravio.core.domain.chats

import arrow.core.Either
import arrow.core.raise.either
import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.model.api.DefaultError
import io.ralravio.core.model.chat.BranchInfo
import io.ralravio.text.TextResource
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
        // A branchId that is not among the parent's branches, or a parent with no branches,
        // gives a Left.
        val branchInfo = branches.firstOrNull { branch -> branch.chatId == branchId }
            ?: raise(DefaultError(TextResource.UNKNOWN_ERROR))
        branchInfo
    }
}
