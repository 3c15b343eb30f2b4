/*
 * Declares the invites screen's data operations: loading invites, removing one by key, submitting
 * an invite either for a user id or with an optional mention, autocomplete user search and
 * fetching users by ids. Every result is an RxJava Single.
 */
package io.ralravio.ui.invites

import io.ralravio.core.model.invites.Invite
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.network.entity.response.SubmitInviteResponse
import io.reactivex.Single
import java.time.OffsetDateTime

interface InvitesInteractor {
    fun getInvitesToContactsList(): Single<List<Invite>>

    fun removeContactsInvite(key: String): Single<Any>

    fun submitUserInviteToContacts(
        name: String,
        inviteText: String,
        userId: Int,
        utcDate: OffsetDateTime,
        quantity: Int?,
    ): Single<SubmitInviteResponse>

    fun submitInviteToContacts(
        name: String,
        inviteText: String,
        mention: String?,
        utcDate: OffsetDateTime,
        quantity: Int?,
    ): Single<SubmitInviteResponse>

    fun getUsersForInvite(completeString: String): Single<List<RalravioUser>>

    fun getUsers(ids: List<Int>): Single<List<RalravioUser>>
}
