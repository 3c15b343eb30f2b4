/*
 * Two profile-name operations, whose callers need only success or failure.
 */
package io.ralravio.ui.profile.changeusername

import io.reactivex.Single

interface ChangeUsernameInteractor {

    fun changeUniquename(uniquename: String): Single<Any>

    fun changeUsername(username: String): Single<Any>

}
