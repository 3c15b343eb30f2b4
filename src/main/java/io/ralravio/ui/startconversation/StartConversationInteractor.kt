/*
 * Contract for loading the users found in the device contacts as one Single result.
 */
package io.ralravio.ui.startconversation

import io.ralravio.core.model.user.RalravioUser
import io.reactivex.Single

interface StartConversationInteractor {

    fun getUsersFromContacts(): Single<List<RalravioUser>>

}
