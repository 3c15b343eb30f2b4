/*
 * Declares the authenticator step's calls: start enabling two-step auth, which returns the secret,
 * then confirm it with the entered code.
 */
package io.ralravio.ui.profile.twoStepEnable

import io.ralravio.core.network.ApiResponse
import io.ralravio.core.network.entity.response.Enable2StepResponse
import io.reactivex.Single

interface Step3AddAuthInteractor {
    fun enable2Step(): Single<Enable2StepResponse>
    fun confirm2StepEnable(smsCode: String): Single<ApiResponse<Any?>>
}
