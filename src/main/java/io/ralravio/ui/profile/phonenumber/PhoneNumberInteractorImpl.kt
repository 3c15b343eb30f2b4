/*
 * Implements the change contract by passing the number straight to ProfileRepository and returning
 * its Single unchanged, without scheduling or error handling.
 */
package io.ralravio.ui.profile.phonenumber

import io.ralravio.core.data.profile.repository.ProfileRepository
import io.reactivex.Single
import javax.inject.Inject

class PhoneNumberInteractorImpl @Inject constructor(
    private val profileRepository: ProfileRepository
) : PhoneNumberInteractor {

    override fun changePhoneNumber(phoneNumber: String): Single<Any> = profileRepository.changePhoneNumber(phoneNumber)
}
