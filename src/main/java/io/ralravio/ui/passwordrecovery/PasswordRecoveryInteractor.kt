/*
 * Declares the three server calls of password recovery: sending the email, checking the code and
 * setting the password.
 */
package io.ralravio.ui.passwordrecovery

import io.ralravio.core.network.ApiResponse
import io.reactivex.Single

interface PasswordRecoveryInteractor {
    fun sendPasswordRecoveryEmail(email: String): Single<Any>
    fun validateRecoveryCode(code: String): Single<Any>
    fun submitNewPassword(password: String, code: String): Single<ApiResponse<Any>>
}
