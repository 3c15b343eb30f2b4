/*
 * Forwards each captcha id given to requestCaptcha to whoever currently observes
 * observeForeground. Ids sent while nobody observes are lost.
 */
package io.ralravio.core.system.navigation

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import javax.inject.Inject

class CaptchaRequestNotifier @Inject constructor() {

    private val relay: PublishRelay<String> = PublishRelay.create()

    fun observeForeground(): Observable<String> {
        return relay.hide()
    }

    fun requestCaptcha(captchaId: String) {
        relay.accept(captchaId)
    }
}
