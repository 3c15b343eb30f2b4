/*
 * Implements the add-users interactor by passing each call unchanged to one injected collaborator.
 * ChatDelegate loads the chat, UsersRepository loads users, CompleteManager searches for
 * candidates and ChatsRepository adds the users.
 */
package io.ralravio.ui.addUsersToChat

import io.ralravio.core.data.chats.repository.ChatDelegate
import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.utils.CompleteManager
import io.reactivex.Single
import javax.inject.Inject

/**
 * The fragment's scope binds AddUsersToChatInteractor to this class, so any request for the
 * interface in that scope gets this implementation with all four dependencies injected.
 */
class AddUsersToChatInteractorImpl @Inject constructor(
        private val chatDelegate: ChatDelegate,
        private val usersRepository: UsersRepository,
        private val completeManager: CompleteManager,
        private val chatsRepository: ChatsRepository
) : AddUsersToChatInteractor {
    override fun getChat(id: Int): Single<Chat> = chatDelegate.getChatRx(id)

    override fun getUsersList(ids: List<Int>): Single<List<RalravioUser>> = usersRepository.getUsers(ids)

    override fun getAddUsersToChat(chat: Chat, completeString: String, globalSearch: Boolean): Single<List<RalravioUser>> = completeManager.getAddUsersToChat(chat, completeString, globalSearch)

    override fun addUsersToChat(chatId: Int, usersIds: List<Int>): Single<Any> = chatsRepository.addUsersToChat(chatId, usersIds)
}
