/*
 * Implements StartPMInteractor by passing each call straight to the users or chats repository,
 * with no scheduling or mapping added, so the caller picks the threads.
 * StartPMFragment.installModules binds it as the interactor, and the repositories come in through
 * the @Inject constructor.
 */
package io.ralravio.ui.startpm

import io.ralravio.core.data.chats.repository.ChatsRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.chat.Chat
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.network.chat.model.ChatCreatedResponse
import io.reactivex.Single
import javax.inject.Inject

class StartPMInteractorImpl @Inject constructor(
    private val usersRepository: UsersRepository,
    private val chatsRepository: ChatsRepository
): StartPMInteractor {

    override fun getUser(id: Int): Single<RalravioUser> = usersRepository.getUser(id)
    override fun submitNewPm(text: String, pmUserId: Int): Single<ChatCreatedResponse> = chatsRepository.submitNewPm(text, pmUserId)
    /**
     * Uses the repository's Single-returning chat lookup, which the presenter chains after chat
     * creation.
     */
    override fun showChat(id: Int): Single<Chat> = chatsRepository.showChatRx(id)
}
