/*
 * Forwards each recovery call unchanged to the auth repository; the step-one fragment's scope
 * binds the interactor interface to this class.
 */
package io.ralravio.ui.passwordrecovery

import io.ralravio.core.data.auth.repository.AuthRepository
import io.ralravio.core.network.ApiResponse
import io.reactivex.Single

import javax.inject.Inject

class PasswordRecoveryInteractorImpl @Inject constructor(
    private val authRepository: AuthRepository
) : PasswordRecoveryInteractor {

    override fun sendPasswordRecoveryEmail(email: String): Single<Any> {
        return authRepository.sendPasswordRecoveryEmail(email)
    }

    override fun validateRecoveryCode(code: String): Single<Any> {
        return authRepository.validateRecoveryCode(code)
    }

    /**
     * Password and code are sent together, and unlike the other two calls the result stays wrapped
     * in ApiResponse.
     */
    override fun submitNewPassword(password: String, code: String): Single<ApiResponse<Any>> {
        return authRepository.submitNewPassword(password, code)
    }
}
