/*
 * Submits a typed captcha code, returning a Single with the result.
 */
package io.ralravio.ui.captcha

import io.reactivex.Single

interface CaptchaInteractor {
    fun submitCaptcha(code: String): Single<Any>
}
