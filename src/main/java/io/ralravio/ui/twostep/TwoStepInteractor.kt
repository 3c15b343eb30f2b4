/*
 * Declares the code submission that returns InitDto and the SMS request for dropping two-step.
 */
package io.ralravio.ui.twostep

import io.ralravio.core.network.auth.model.InitDto
import io.reactivex.Single

interface TwoStepInteractor {

    fun submitTwoStep(code: String): Single<InitDto>

    fun drop2StepViaSmsInit(): Single<Any>
}
