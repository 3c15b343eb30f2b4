/*
 * Implements InvitesInteractor by passing each call straight on. Invite listing, submitting and
 * removal go to ContactsRepository, lookups by id go to UsersRepository, and autocomplete goes to
 * CompleteManager. Nothing here maps results, caches or switches threads; the presenter picks the
 * schedulers.
 */
package io.ralravio.ui.invites

import io.ralravio.core.data.contacts.ContactsRepository
import io.ralravio.core.data.user.repository.UsersRepository
import io.ralravio.core.model.invites.Invite
import io.ralravio.core.model.user.RalravioUser
import io.ralravio.core.network.entity.response.SubmitInviteResponse
import io.ralravio.utils.CompleteManager
import io.reactivex.Single
import java.time.OffsetDateTime
import javax.inject.Inject

class InvitesInteractorImpl @Inject constructor(
    private val contactsRepository: ContactsRepository,
    private val usersRepository: UsersRepository,
    private val completeManager: CompleteManager
) : InvitesInteractor {

    override fun getInvitesToContactsList(): Single<List<Invite>> {
        return contactsRepository.getInvitesToContactsList()
    }

    override fun getUsers(ids: List<Int>): Single<List<RalravioUser>> {
        return usersRepository.getUsers(ids)
    }

    /**
     * The typed text after '@' is handed to CompleteManager unchanged, and CompleteManager's user
     * list comes back as is.
     */
    override fun getUsersForInvite(completeString: String): Single<List<RalravioUser>> {
        return completeManager.getUsersForInvite(completeString)
    }

    override fun submitUserInviteToContacts(
        name: String,
        inviteText: String,
        userId: Int,
        utcDate: OffsetDateTime,
        quantity: Int?,
    ): Single<SubmitInviteResponse> {
        // Arguments keep their order, and a null quantity is passed through as null.
        return contactsRepository.submitUserInviteToContacts(name, inviteText, userId, utcDate, quantity)
    }

    override fun submitInviteToContacts(
        name: String,
        inviteText: String,
        mention: String?,
        utcDate: OffsetDateTime,
        quantity: Int?,
    ): Single<SubmitInviteResponse> {
        return contactsRepository.submitInviteToContacts(name, inviteText, mention, utcDate, quantity)
    }

    override fun removeContactsInvite(key: String): Single<Any> {
        return contactsRepository.removeContactsInvite(key)
    }
}
