/*
 * Implements TwoStepInteractor by forwarding each call to the matching AuthRepository method
 * without changing arguments or results. Threading is left to TwoStepPresenter.
 */
package io.ralravio.ui.twostep

import io.ralravio.core.data.auth.repository.AuthRepository
import io.ralravio.core.network.auth.model.InitDto
import io.reactivex.Single
import javax.inject.Inject

class TwoStepInteractorImpl @Inject constructor(
    private val authRepository: AuthRepository
) : TwoStepInteractor {

    override fun submitTwoStep(code: String): Single<InitDto> = authRepository.submitTwoStep(code)

    override fun drop2StepViaSmsInit(): Single<Any> = authRepository.drop2StepViaSmsInit()
}
