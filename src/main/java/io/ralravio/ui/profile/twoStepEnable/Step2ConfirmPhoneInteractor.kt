/*
 * Contract for confirming the phone number with an SMS code.
 */
package io.ralravio.ui.profile.twoStepEnable

import io.reactivex.Single

interface Step2ConfirmPhoneInteractor {

    fun confirmPhoneNumber(smsCode: String): Single<Any>

}
