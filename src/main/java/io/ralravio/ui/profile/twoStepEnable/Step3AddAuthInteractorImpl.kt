/*
 * Implements the authenticator step by passing each call straight to ProfileRepository, with no
 * mapping or thread switching; the presenter picks the schedulers.
 */
package io.ralravio.ui.profile.twoStepEnable

import io.ralravio.core.data.profile.repository.ProfileRepository
import io.ralravio.core.network.ApiResponse
import io.ralravio.core.network.entity.response.Enable2StepResponse
import io.reactivex.Single
import javax.inject.Inject

class Step3AddAuthInteractorImpl @Inject constructor(
    private val profileRepository: ProfileRepository
): Step3AddAuthInteractor {

    override fun enable2Step(): Single<Enable2StepResponse> {
        return profileRepository.enable2Step()
    }

    /**
     * The code goes to the repository as given; the blank check happens only in the presenter.
     */
    override fun confirm2StepEnable(smsCode: String): Single<ApiResponse<Any?>> {
        return profileRepository.confirm2StepEnable(smsCode)
    }
}
