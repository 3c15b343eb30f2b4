/*
 * Declares the reactive calls the add-users screen needs: load a chat, load users by id, search
 * for candidate users, and add the chosen ids to a chat.
 */
package io.ralravio.ui.addUsersToChat

import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.user.RalravioUser
import io.reactivex.Single

interface AddUsersToChatInteractor {
    fun getChat(id: Int): Single<Chat>
    fun getUsersList(ids: List<Int>): Single<List<RalravioUser>>
    fun getAddUsersToChat(chat: Chat, completeString: String, globalSearch: Boolean): Single<List<RalravioUser>>
    fun addUsersToChat(chatId: Int, usersIds: List<Int>): Single<Any>
}
