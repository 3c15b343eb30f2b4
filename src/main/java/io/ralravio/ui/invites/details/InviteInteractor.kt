/*
 * Contract for deleting a contacts invite by its key, returned as a Single.
 */
package io.ralravio.ui.invites.details

import io.reactivex.Single

interface InviteInteractor {

    fun removeContactsInvite(key: String): Single<Any>
}
