/*
 * Declares the single quick-registration call, which returns the auth result asynchronously.
 */
package io.ralravio.ui.registration

import io.ralravio.core.network.auth.model.AuthDto
import io.reactivex.Single

interface RegistrationInteractor {
    fun quickRegistration(name: String, email: String): Single<AuthDto>
}
