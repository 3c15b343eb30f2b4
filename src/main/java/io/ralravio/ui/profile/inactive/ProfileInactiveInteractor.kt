/*
 * Declares the two operations the inactive-profile screen needs: logging out and resending the
 * activation email.
 */
package io.ralravio.ui.profile.inactive

import io.ralravio.core.network.auth.model.AuthDto
import io.reactivex.Single

interface ProfileInactiveInteractor {

    fun logout(): Single<Any>

    fun resendActivationEmail(email: String): Single<AuthDto>

}
