package io.ralravio.ui.startpm

import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.network.chat.model.ChatCreatedResponse
import io.reactivex.Single

/**
 * Data operations for the new-PM screen, as RxJava Singles: load a user by id, create a chat with
 * a first message, and fetch a chat by id.
 */
interface StartPMInteractor {
    fun getUser(id: Int): Single<RalravioUser>
    fun submitNewPm(text: String, pmUserId: Int): Single<ChatCreatedResponse>
    fun showChat(id: Int): Single<Chat>
}
