/*
 * Forwards captcha submission unchanged to the auth repository, so the repository's threading and
 * errors pass straight through.
 */
package io.ralravio.ui.captcha

import io.ralravio.core.data.auth.repository.AuthRepository
import io.reactivex.Single
import javax.inject.Inject

class CaptchaInteractorImpl @Inject constructor(
    private val authRepository: AuthRepository
) : CaptchaInteractor {
    override fun submitCaptcha(code: String): Single<Any> {
        return authRepository.submitCaptcha(code)
    }
}
