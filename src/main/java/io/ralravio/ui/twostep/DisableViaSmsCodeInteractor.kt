/*
 * Declares drop2StepViaSmsSubmit, which takes the entered SMS code and completes with an untyped
 * Single result.
 */
package io.ralravio.ui.twostep

import io.reactivex.Single

interface DisableViaSmsCodeInteractor {

    fun drop2StepViaSmsSubmit(code: String): Single<Any>
}
