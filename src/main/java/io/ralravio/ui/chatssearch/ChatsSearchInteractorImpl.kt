/*
 * Implements chat search by handing each call to the chats, users or chat-delegate repository and
 * returning its Single as is, except getChat, which chains two calls.
 */
package io.ralravio.ui.chatssearch

import io.ralravio.core.data.chats.repository.ChatDelegate
import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.user.RalravioUser
import io.reactivex.Single
import javax.inject.Inject

class ChatsSearchInteractorImpl @Inject constructor(
    private val chatsRepository: ChatsRepository,
    private val chatDelegate: ChatDelegate,
    private val usersRepository: UsersRepository
) : ChatsSearchInteractor {

    override fun findRemoteChatsByWord(word: String): Single<List<Chat>> {
        return chatsRepository.findRemoteChatsByWord(word = word)
    }

    override fun findUsersByWord(word: String): Single<List<RalravioUser>> {
        return usersRepository.findRemoteUsersByWord(word)
    }

    override fun showChat(id: Int): Single<Chat> = chatsRepository.showChatRx(id)

    /**
     * Finds the user's chat through the delegate first, then loads it again by that chat's id; an
     * error from the first Single skips the second and goes to the subscriber.
     */
    override fun getChat(userId: Int): Single<Chat> =
        chatDelegate.getChatByUserId(userId).flatMap { chatsRepository.showChatRx(it.id) }

    override fun enterChat(chatId: Int): Single<Any> = chatsRepository.enterChat(chatId)
}
