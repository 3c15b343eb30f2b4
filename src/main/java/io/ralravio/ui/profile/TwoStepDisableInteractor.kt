/*
 * Declares the two server calls that turn off two-step verification.
 */
package io.ralravio.ui.profile

import io.ralravio.core.network.ApiResponse
import io.reactivex.Single

interface TwoStepDisableInteractor {
    fun drop2StepViaSmsInit(): Single<Any>

    fun confirm2StepDisable(code: String): Single<ApiResponse<Any?>>
}
