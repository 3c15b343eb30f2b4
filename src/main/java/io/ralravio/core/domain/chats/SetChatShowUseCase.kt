/*
 * Calls the repository's showChat with the given id and returns its Either, an error or a Chat,
 * without changing it.
 */
package io.ralravio.core.domain.chats

import arrow.core.Either
import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.model.api.DefaultError
import io.ralravio.core.model.chat.Chat
import javax.inject.Inject

class SetChatShowUseCase @Inject constructor(
    private val chatRepository: ChatsRepository
) {
    suspend operator fun invoke(
        chatId: Int,
    ): Either<DefaultError, Chat> = chatRepository.showChat(chatId)
}
