/*
 * Fetches a parent chat remotely, takes the chat ids of its branches and loads those chats through
 * the delegate. Both calls run inside an either block, so the first Left stops the work.
 */
package io.ralravio.core.domain.chats

import arrow.core.Either
import arrow.core.raise.either
import io.ralravio.core.data.chats.repository.ChatDelegate
import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.model.api.DefaultError
import io.ralravio.core.model.chat.Chat
import javax.inject.Inject

class GetAllChatBranchesUseCase @Inject constructor(
    private val chatDelegate: ChatDelegate,
    private val chatsRepository: ChatsRepository
) {
    suspend operator fun invoke(parentId: Int): Either<DefaultError, List<Chat>> = either {
        // An error from the parent lookup or from getChats becomes a Left.
        val chat = chatsRepository.remoteChatById(parentId).bind()
        // A null parent or null branch list becomes an empty id list for getChats.
        val branches = chat?.branches?.map { it.chatId } ?: emptyList()
        chatDelegate.getChats(branches).bind()
    }
}
