/*
 * Removes a contacts invite by passing the key straight to ContactsRepository and returning its
 * Single unchanged. The details fragment's scope binds it as InviteInteractor.
 */
package io.ralravio.ui.invites.details

import io.ralravio.core.data.contacts.ContactsRepository
import io.reactivex.Single
import javax.inject.Inject

class InviteInteractorImpl
@Inject
constructor(
    private val contactsRepository: ContactsRepository
) : InviteInteractor {

    override fun removeContactsInvite(key: String): Single<Any> {
        return contactsRepository.removeContactsInvite(key)
    }
}
