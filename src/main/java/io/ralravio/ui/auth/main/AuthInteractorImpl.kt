/*
 * Implements AuthInteractor by delegating each call unchanged to AuthRepository. init returns the
 * repository's XSRF token request typed as InitDto, and clearAuthData runs synchronously.
 */
package io.ralravio.ui.auth.main

import android.accounts.Account

import io.ralravio.core.data.auth.repository.AuthRepository
import io.ralravio.core.network.auth.model.AuthDto
import io.ralravio.core.network.auth.model.InitDto
import io.reactivex.Single

import javax.inject.Inject

class AuthInteractorImpl @Inject constructor(
    private val authRepository: AuthRepository
) : AuthInteractor {
    override fun init(): Single<InitDto> {
        return authRepository.getXSRFToken()
    }

    /**
     * The token passed in is forwarded to signInGoogle as is; no validation happens here.
     */
    override fun googleSignIn(token: String): Single<AuthDto> {
        return authRepository.signInGoogle(token)
    }

    override fun getAccessToken(account: Account): Single<String> {
        return authRepository.getAccessToken(account)
    }

    override fun clearAuthData() {
        authRepository.clearAuthData()
    }
}
