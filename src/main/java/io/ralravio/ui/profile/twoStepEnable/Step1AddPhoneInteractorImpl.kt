/*
 * Forwards the phone number unchanged to ProfileRepository.changePhoneNumber and returns its
 * Single, with no scheduling or mapping.
 */
package io.ralravio.ui.profile.twoStepEnable

import io.ralravio.core.data.profile.repository.ProfileRepository
import io.reactivex.Single
import javax.inject.Inject

class Step1AddPhoneInteractorImpl @Inject constructor(
    private val profileRepository: ProfileRepository,
) : Step1AddPhoneInteractor {

    override fun changePhoneNumber(phoneNumber: String): Single<Any> {
        return profileRepository.changePhoneNumber(phoneNumber)
    }
}
