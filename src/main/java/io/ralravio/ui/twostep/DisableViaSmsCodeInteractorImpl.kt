/*
 * Implements DisableViaSmsCodeInteractor by passing the code straight to
 * AuthRepository.drop2StepViaSmsSubmit, with no checks or threading of its own, so the caller
 * picks the schedulers.
 */
package io.ralravio.ui.twostep

import io.ralravio.core.data.auth.repository.AuthRepository
import io.reactivex.Single
import javax.inject.Inject

class DisableViaSmsCodeInteractorImpl @Inject constructor(
    private val authRepository: AuthRepository
) : DisableViaSmsCodeInteractor {

    override fun drop2StepViaSmsSubmit(code: String): Single<Any> =
        authRepository.drop2StepViaSmsSubmit(code)
}
