/*
 * Declares the contract for confirming a phone number with an SMS code.
 */
package io.ralravio.ui.profile.phonenumber

import io.reactivex.Single

interface PhoneNumberConfirmInteractor {
    fun confirmPhoneNumber(code: String): Single<Any>
}
