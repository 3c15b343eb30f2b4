/*
 * Forwards each call unchanged to ProfileRepository. The fragment binds it as the
 * ChangeUsernameInteractor that the presenter receives through its constructor.
 */
package io.ralravio.ui.profile.changeusername

import io.ralravio.core.data.profile.repository.ProfileRepository
import io.reactivex.Single
import javax.inject.Inject

class ChangeUsernameInteractorImpl @Inject constructor(
    private val profileRepository: ProfileRepository,
) : ChangeUsernameInteractor {

    override fun changeUniquename(uniquename: String): Single<Any> =
        profileRepository.changeUniquename(uniquename)

    override fun changeUsername(username: String): Single<Any> =
        profileRepository.changeUsername(username)

}
