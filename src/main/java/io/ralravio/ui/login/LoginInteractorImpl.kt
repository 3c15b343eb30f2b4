/*
 * Implements LoginInteractor by passing each call straight to AuthRepository. init gets its
 * InitDto by fetching the XSRF token, and sign-in and clearing use the repository's own methods.
 */
package io.ralravio.ui.login

import io.ralravio.core.data.auth.repository.AuthRepository
import javax.inject.Inject

class LoginInteractorImpl
@Inject
constructor(private val authRepository: AuthRepository) :
    LoginInteractor {
    override fun init() =
        authRepository.getXSRFToken()

    override fun emailSignIn(email: String, pass: String) =
        authRepository.signInEmail(email, pass)

    override fun clearAuthData() {
        authRepository.clearAuthData()
    }
}
