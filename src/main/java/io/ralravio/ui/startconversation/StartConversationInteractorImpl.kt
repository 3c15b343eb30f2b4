/*
 * Implements the contacts lookup by passing the call straight to the contacts repository, with no
 * threading, caching or mapping of its own.
 */
package io.ralravio.ui.startconversation

import io.ralravio.core.data.contacts.ContactsRepository
import io.ralravio.core.model.user.RalravioUser
import io.reactivex.Single
import javax.inject.Inject

class StartConversationInteractorImpl @Inject constructor(
    private val contactsRepository: ContactsRepository
) : StartConversationInteractor {

    override fun getUsersFromContacts(): Single<List<RalravioUser>> {
        return contactsRepository.getUsersFromContacts()
    }

}
