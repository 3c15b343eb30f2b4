/*
 * Declares the contract for requesting a change to a new phone number.
 */
package io.ralravio.ui.profile.phonenumber

import io.reactivex.Single

interface PhoneNumberInteractor {
    fun changePhoneNumber(phoneNumber: String): Single<Any>
}
