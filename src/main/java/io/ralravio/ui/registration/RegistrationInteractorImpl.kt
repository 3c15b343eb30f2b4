/*
 * Fulfils the registration contract by passing name and email straight to the injected auth
 * repository, with no validation or mapping of its own.
 */
package io.ralravio.ui.registration

import io.ralravio.core.data.auth.repository.AuthRepository
import io.ralravio.core.network.auth.model.AuthDto
import io.reactivex.Single
import javax.inject.Inject

class RegistrationInteractorImpl @Inject constructor(
    private val authRepository: AuthRepository
) : RegistrationInteractor {
    override fun quickRegistration(name: String, email: String): Single<AuthDto> = authRepository.quickRegistration(name, email)
}
