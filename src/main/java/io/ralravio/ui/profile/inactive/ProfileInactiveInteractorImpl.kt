/*
 * Implements the inactive-profile operations by passing each call straight to AuthRepository and
 * returning its Single as is, so callers pick the schedulers.
 */
package io.ralravio.ui.profile.inactive

import io.ralravio.core.data.auth.repository.AuthRepository
import io.ralravio.core.network.auth.model.AuthDto
import io.reactivex.Single

import javax.inject.Inject

/**
 * The fragment's Toothpick module binds this class to ProfileInactiveInteractor, which is how the
 * presenter receives it.
 */
class ProfileInactiveInteractorImpl @Inject constructor(
    private val authRepository: AuthRepository,
) : ProfileInactiveInteractor {

    override fun logout(): Single<Any> {
        return authRepository.logout()
    }

    override fun resendActivationEmail(email: String): Single<AuthDto> {
        return authRepository.resendActivationEmail(email)
    }


}
