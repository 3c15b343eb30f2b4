/*
 * Sends only the chat's id to the repository's markReadAll and returns that Either unchanged; the
 * other chat fields go unused.
 */
package io.ralravio.core.domain.chats

import arrow.core.Either
import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.model.api.DefaultError
import io.ralravio.core.model.chat.Chat
import javax.inject.Inject

class MarkReadAllUseCase @Inject constructor(
    private val chatsRepository: ChatsRepository,
) {
    suspend operator fun invoke(chat: Chat): Either<DefaultError, Any> {
        return chatsRepository.markReadAll(chat.id)
    }
}
