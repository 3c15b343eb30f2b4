/*
 * Declares the operations the member-management screen needs: observing chats, granting or
 * revoking admin rights, removing a member, loading users by id, and turning users plus admin ids
 * into row items.
 */
package io.ralravio.ui.managechatusers

import io.ralravio.core.data.items.ManagedUserItem
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.user.RalravioUser
import io.reactivex.Flowable
import io.reactivex.Single

interface ManageChatUsersInteractor {
    fun getChats(): Flowable<List<Chat>>
    fun setChatAdmin(chatId: Int, userId: Int): Single<Chat>
    fun unsetChatAdmin(chatId: Int, userId: Int): Single<Chat>
    fun removeUserFromChat(chatId: Int, userId: Int): Single<Chat>
    fun getUsersList(ids: List<Int>): Single<List<RalravioUser>>
    fun getManagedUsersViewModels(
        users: List<RalravioUser>,
        admins: List<Int>,
        currentUserId: Int
    ): List<ManagedUserItem>
}
