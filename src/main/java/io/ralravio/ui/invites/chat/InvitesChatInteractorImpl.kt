/*
 * Implements the chat-invites data contract by pure delegation. Contact ids, chat invites and
 * invite creation or removal go to ContactsRepository, user lookups by id go to UsersRepository,
 * and autocomplete goes to CompleteManager. No method adds scheduling, caching or error handling,
 * so threading and failures are left to the subscriber; the presenter subscribes on the io
 * scheduler.
 */
package io.ralravio.ui.invites.chat

import io.ralravio.core.data.contacts.ContactsRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.invites.Invite
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.network.entity.response.SubmitInviteResponse
import io.ralravio.utils.CompleteManager
import io.reactivex.Single
import java.time.OffsetDateTime
import javax.inject.Inject

class InvitesChatInteractorImpl @Inject constructor(
    private val contactsRepository: ContactsRepository,
    private val usersRepository: UsersRepository,
    private val completeManager: CompleteManager
) : InvitesChatInteractor {
    override fun getUsers(ids: List<Int>): Single<List<RalravioUser>> = usersRepository.getUsers(ids)
    /**
     * The text arrives without its leading "@", because the presenter strips it before calling.
     */
    override fun getUsersForInvite(completeString: String): Single<List<RalravioUser>> =
        completeManager.getUsersForInvite(completeString)

    override fun getContacts(): Single<List<Int>> = contactsRepository.getContacts()
    override fun getInvitesToChat(chatId: Int): Single<List<Invite>> =
        contactsRepository.getInvitesToChat(chatId)

    /**
     * Arguments pass through in the same order. When called from the presenter, reusable is always
     * null on this path.
     */
    override fun submitUserInviteChat(
        chatId: Int,
        name: String,
        inviteText: String,
        userId: Int,
        offsetDateTime: OffsetDateTime,
        reusable: Int?
    ): Single<SubmitInviteResponse> =
        contactsRepository.submitUserInviteChat(chatId, name, inviteText, userId, offsetDateTime, reusable)

    override fun submitInviteChat(
        chatId: Int,
        name: String,
        inviteText: String,
        login: String?,
        offsetDateTime: OffsetDateTime,
        reusable: Int?
    ): Single<SubmitInviteResponse> =
        contactsRepository.submitInviteChat(chatId, name, inviteText, login, offsetDateTime, reusable)

    override fun removeChatInvite(key: String): Single<Any> = contactsRepository.removeChatInvite(key)
}
