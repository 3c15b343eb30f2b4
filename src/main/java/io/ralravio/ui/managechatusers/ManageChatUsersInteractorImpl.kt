/*
 * Implements the interactor by passing chat and user calls straight to the two repositories. Only
 * the row-item builder has logic of its own.
 */
package io.ralravio.ui.managechatusers

import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.items.ManagedUserItem
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.user.RalravioUser
import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

class ManageChatUsersInteractorImpl @Inject constructor(
    private val chatsRepository: ChatsRepository,
    private val usersRepository: UsersRepository,
) : ManageChatUsersInteractor {
    override fun getChats(): Flowable<List<Chat>> = chatsRepository.getLocalStorageObservable()
    override fun setChatAdmin(chatId: Int, userId: Int): Single<Chat> =
        chatsRepository.setChatAdmin(chatId, userId)

    override fun unsetChatAdmin(chatId: Int, userId: Int): Single<Chat> =
        chatsRepository.unsetChatAdmin(chatId, userId)

    override fun removeUserFromChat(chatId: Int, userId: Int): Single<Chat> =
        chatsRepository.removeUserFromChat(chatId, userId)

    override fun getUsersList(ids: List<Int>): Single<List<RalravioUser>> =
        usersRepository.getUsers(ids)

    override fun getManagedUsersViewModels(
        users: List<RalravioUser>,
        admins: List<Int>,
        currentUserId: Int
    ): List<ManagedUserItem> {
        // Admins sort first because false orders before true, then by name. Each row gets whether
        // the user is in admins and whether the current user is an admin looking at someone else.
        // Example: users Bob id 2, Ann id 1 and Cid id 3, with admins [2] and current user 2, give
        // Bob (admin, not manageable), then Ann and Cid (both manageable).
        return users
            .sortedWith(compareBy({ !admins.contains(it.id) }, { it.name }))
            .map { ManagedUserItem(it, admins.contains(it.id), admins.contains(currentUserId) && it.id != currentUserId) }
    }
}
