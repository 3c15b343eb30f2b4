/*
 * Data contract for the chat-invites presenter, with each result returned as an RxJava Single. It
 * covers contact ids, a chat's invites, user lookups by id or by autocomplete text, and creating
 * or removing invites.
 */
package io.ralravio.ui.invites.chat

import io.ralravio.core.model.invites.Invite
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.network.entity.response.SubmitInviteResponse
import io.reactivex.Single
import java.time.OffsetDateTime

interface InvitesChatInteractor {
    fun getContacts(): Single<List<Int>>
    fun getInvitesToChat(chatId: Int): Single<List<Invite>>
    fun getUsers(ids: List<Int>): Single<List<RalravioUser>>
    fun getUsersForInvite(completeString: String): Single<List<RalravioUser>>
    /**
     * Targets a user by id, whereas submitInviteChat takes an optional login instead. Both take a
     * nullable reuse count.
     */
    fun submitUserInviteChat(
        chatId: Int,
        name: String,
        inviteText: String,
        userId: Int,
        offsetDateTime: OffsetDateTime,
        reusable: Int?
    ): Single<SubmitInviteResponse>

    fun submitInviteChat(
        chatId: Int,
        name: String,
        inviteText: String,
        login: String?,
        offsetDateTime: OffsetDateTime,
        reusable: Int?
    ): Single<SubmitInviteResponse>

    fun removeChatInvite(key: String): Single<Any>
}
