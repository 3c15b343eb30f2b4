/*
 * Declares three invite operations, each taking the invite key and returning one RxJava Single.
 */
package io.ralravio.ui.invites.acceptance

import io.ralravio.core.model.invites.InviteAcceptInfo
import io.reactivex.Single

interface InviteAcceptanceInteractor {

    fun getInviteAcceptanceInfo(key: String): Single<InviteAcceptInfo>

    fun acceptInvite(key: String): Single<Any>

    fun declineInvite(key: String): Single<Any>
}
