/*
 * Contract for submitting a new phone number in the first step.
 */
package io.ralravio.ui.profile.twoStepEnable

import io.reactivex.Single

interface Step1AddPhoneInteractor {

    fun changePhoneNumber(phoneNumber: String): Single<Any>
}
