/*
 * Passes the SMS code straight to ProfileRepository.confirmPhoneNumber and returns its Single
 * unchanged.
 */
package io.ralravio.ui.profile.twoStepEnable

import io.ralravio.core.data.profile.repository.ProfileRepository
import io.reactivex.Single
import javax.inject.Inject

class Step2ConfirmPhoneInteractorImpl @Inject constructor(
    private val profileRepository: ProfileRepository,
) : Step2ConfirmPhoneInteractor {

    override fun confirmPhoneNumber(smsCode: String): Single<Any> {
        return profileRepository.confirmPhoneNumber(smsCode)
    }
}
