/*
 * Implements the confirm contract by passing the code straight to ProfileRepository and returning
 * its Single unchanged, with no threading or error mapping here.
 */
package io.ralravio.ui.profile.phonenumber

import io.ralravio.core.data.profile.repository.ProfileRepository
import io.reactivex.Single
import javax.inject.Inject

class PhoneNumberConfirmInteractorImpl @Inject constructor(
    private val profileRepository: ProfileRepository
) : PhoneNumberConfirmInteractor {

    override fun confirmPhoneNumber(code: String): Single<Any> = profileRepository.confirmPhoneNumber(code)
}
