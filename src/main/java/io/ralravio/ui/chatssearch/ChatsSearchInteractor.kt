/*
 * Declares chat-search operations as Singles: searching chats and users by word, loading a chat by
 * chat id or user id, and entering a chat.
 */
package io.ralravio.ui.chatssearch

import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.user.RalravioUser
import io.reactivex.Single

interface ChatsSearchInteractor {

    fun findRemoteChatsByWord(word: String): Single<List<Chat>>

    fun findUsersByWord(word: String): Single<List<RalravioUser>>

    fun showChat(id: Int): Single<Chat>

    fun getChat(userId: Int): Single<Chat>

    fun enterChat(chatId: Int): Single<Any>
}
