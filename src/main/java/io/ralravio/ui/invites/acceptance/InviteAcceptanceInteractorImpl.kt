/*
 * Implements the invite operations by passing each key straight to the contacts repository and
 * returning its Single unchanged, so results and errors come from the repository and threading is
 * left to the caller's scheduling.
 */
package io.ralravio.ui.invites.acceptance

import io.ralravio.core.data.contacts.ContactsRepository
import io.ralravio.core.model.invites.InviteAcceptInfo
import io.reactivex.Single
import javax.inject.Inject

class InviteAcceptanceInteractorImpl @Inject constructor(
    private val contactsRepository: ContactsRepository
) : InviteAcceptanceInteractor {

    override fun getInviteAcceptanceInfo(key: String): Single<InviteAcceptInfo> {
        return contactsRepository.getInviteAcceptanceInfo(key)
    }

    override fun acceptInvite(key: String): Single<Any> {
        return contactsRepository.acceptInvite(key)
    }

    override fun declineInvite(key: String): Single<Any> {
        return contactsRepository.declineInvite(key)
    }
}
